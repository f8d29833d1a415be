// Stand-in for the Solvera platform library: the play logs of coursewares.
package org.solvera.components.courseinfo.playdetail.service;

import org.solvera.components.courseinfo.playdetail.bean.CoursewarePlayDetailinfoBean;

public interface ICoursewarePlayDetailinfoService {

	/** adds the log under a new id and answers it with that id */
	CoursewarePlayDetailinfoBean addCoursewarePlayDetailinfo(CoursewarePlayDetailinfoBean playDetail);

	/** the log, or null */
	CoursewarePlayDetailinfoBean findCoursewarePlayDetailinfoById(String playDetailId);

	/** sets the log's end and length */
	void updateCoursewarePlayDetailinfo(CoursewarePlayDetailinfoBean playDetail);
}
