// Stand-in for the Solvera platform library: coursewares.
package org.solvera.components.courseinfo.courseware.service;

import org.solvera.components.courseinfo.courseware.bean.CoursewareBean;

public interface ICoursewareService {

	/** the courseware with its type, or null */
	CoursewareBean findCoursewareById(String coursewareId);
}
