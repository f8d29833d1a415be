// Stand-in for the Solvera platform library: the values of the discussion area's yes/no flags.
package org.solvera.components.community;

public class CommunityConstants {

	/** yes: a forum shown, a thread's first post, a post with files */
	public static final Integer ACTIVE_YES = 1;
}
