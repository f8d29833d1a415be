// Stand-in for the Solvera platform library: names the bean id of the subject that an observer listens to.
package org.solvera.core.service.observer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SubjectDesc {

	String beanid();
}
