// Stand-in for the Solvera platform library: an account is bound to another platform's user already.
package org.solvera.components.applogin.exception;

public class AccountBindedException extends Exception {

	private static final long serialVersionUID = 1L;

	public AccountBindedException(String message) {
		super(message);
	}
}
