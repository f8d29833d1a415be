// Stand-in for the Solvera platform library: constants of the sign-in rules.
package org.solvera.components.signature;

public class SignatureConstant {

	/** the activeState of a rule that has ended */
	public static final Integer ACTIVE_STATE_O = 0;
}
