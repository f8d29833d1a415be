// Stand-in for the Solvera platform library: the terminals a SCORM session id names.
package org.solvera.components.courseinfo.scorm;

public class ScormUtil {

	/** the portal (the app is 2, as the learning records' terminal) */
	public static final int TERMINAL_WEB = 1;
}
