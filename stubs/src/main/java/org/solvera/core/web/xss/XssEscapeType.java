// Stand-in for the Solvera platform library: the escaping of request parameters that XssFilter names.
package org.solvera.core.web.xss;

public enum XssEscapeType {
	NONE
}
