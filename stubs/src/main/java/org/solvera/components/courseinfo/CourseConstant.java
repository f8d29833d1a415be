// Stand-in for the Solvera platform library: states of courses and types of units.
package org.solvera.components.courseinfo;

public class CourseConstant {

	/** a course in use */
	public static final Integer COURSE_ACTIVE_YES = 1;

	/** a course published to the portal and the app */
	public static final Integer COURSE_PUBLISH_YES = 1;

	/** unit types; 1 is a folder */
	public static final Integer UNIT_TYPE_COURSEWARE = 2;

	public static final Integer UNIT_TYPE_EXERCISE = 3;

	public static final Integer UNIT_TYPE_EXAM = 4;

	/** courseware types */
	public static final Integer VIDEO_TYPE = 1;

	public static final Integer DOC_TYPE = 3;

	public static final Integer AICC_TYPE = 4;

	public static final Integer SCORM_TYPE = 5;
}
