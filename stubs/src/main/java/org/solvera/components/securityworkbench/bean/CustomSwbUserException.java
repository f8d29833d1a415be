// Stand-in for the Solvera platform library: a workbench administrator could not be saved.
package org.solvera.components.securityworkbench.bean;

public class CustomSwbUserException extends Exception {

	private static final long serialVersionUID = 1L;

	public CustomSwbUserException(String message) {
		super(message);
	}
}
