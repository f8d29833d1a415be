// Stand-in for the Solvera platform library: marks a MyBatis mapper interface, registered as a mapper bean.
package org.solvera.core.dao.mybatis.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MybatisRepository {

	String value() default "";
}
