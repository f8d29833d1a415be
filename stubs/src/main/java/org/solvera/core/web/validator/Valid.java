// Stand-in for the Solvera platform library: marks a bound parameter for the platform's bean validation.
package org.solvera.core.web.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Valid {

	boolean throwException() default true;
}
