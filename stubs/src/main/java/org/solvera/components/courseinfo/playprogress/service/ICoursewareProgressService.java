// Stand-in for the Solvera platform library: users' play progress on coursewares.
package org.solvera.components.courseinfo.playprogress.service;

import org.solvera.components.courseinfo.playprogress.bean.CoursewareProgressBean;
import org.solvera.components.courseinfo.playprogress.bean.CoursewareProgressQuery;

public interface ICoursewareProgressService {

	/** the user's progress on the courseware, or null */
	CoursewareProgressBean findCurrentPlayProgress(CoursewareProgressQuery query);

	void addCoursewareProgress(CoursewareProgressBean progress);

	void updateCoursewareProgress(CoursewareProgressBean progress);

	/** the seconds the user stopped at; a new progress at 0 where there is none */
	int findLastPlayTime(String coursewareId, String userId);
}
