// Stand-in for the Solvera platform library: an organization's data refused, with the reason as its message.
package org.solvera.components.organization;

public class OrganizationException extends Exception {

	private static final long serialVersionUID = 1L;

	public OrganizationException(String message) {
		super(message);
	}
}
