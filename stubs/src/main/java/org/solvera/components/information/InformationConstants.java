// Stand-in for the Solvera platform library: constants of the information component.
package org.solvera.components.information;

public class InformationConstants {

	/** a comment list for a portal user, not for the back office */
	public static final Integer IS_AMDIN_N = 0;

	/** a comment waiting for approval */
	public static final Integer AUDIT_STATE_U = 0;

	/** an approved comment */
	public static final Integer AUDIT_STATE_Y = 1;

	/** a list takes in the classifications below the one asked for */
	public static final Integer SHOW_CHILD = 1;
}
