// Stand-in for the Solvera platform library: the audit states of enterprises and of their invitations to users.
package org.solvera.components.enterprise;

public class Constants {

	/** agreed: the back office approved the enterprise, the user accepted the invitation */
	public static final Integer AUDIT_STATE_Y = 1;

	/** waiting */
	public static final Integer AUDIT_STATE_W = 2;

	/** refused */
	public static final Integer AUDIT_STATE_N = 3;
}
