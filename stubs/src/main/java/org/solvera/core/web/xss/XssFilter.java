// Stand-in for the Solvera platform library: sets how a handler's request parameters are escaped against XSS.
package org.solvera.core.web.xss;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface XssFilter {

	XssEscapeType escape();
}
