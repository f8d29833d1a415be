// Stand-in for the Solvera platform library: an account's user name is taken by another account.
package org.solvera.components.userinfo.account.exception;

public class AccountExistedException extends Exception {

	private static final long serialVersionUID = 1L;

	public AccountExistedException(String message) {
		super(message);
	}
}
