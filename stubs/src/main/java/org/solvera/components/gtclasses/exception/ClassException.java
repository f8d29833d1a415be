// Stand-in for the Solvera platform library: a class refuses what was asked of it (a second sign-up); the message says why.
package org.solvera.components.gtclasses.exception;

public class ClassException extends Exception {

	private static final long serialVersionUID = 1L;

	public ClassException(String message) {
		super(message);
	}
}
