// Stand-in for the Solvera platform library: a sign-in that cannot be done, with the message for the user.
package org.solvera.components.signature.base;

public class CustomerSignException extends Exception {

	private static final long serialVersionUID = 1L;

	public CustomerSignException(String message) {
		super(message);
	}
}
