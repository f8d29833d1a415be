// Stand-in for the Solvera platform library: describes a handler's operation (name, kind, whether it needs a signed-in user).
package org.solvera.core.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.solvera.core.web.OperatingType;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ModuleOperating {

	String name() default "";

	OperatingType type() default OperatingType.Find;

	boolean needAuth() default true;
}
