// Stand-in for the Solvera platform library: marks a handler that hands out a form token.
package org.solvera.core.web.token;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WebToken {

	enum TokenHandleType {
		GENERATE
	}

	TokenHandleType handle();
}
