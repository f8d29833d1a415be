// Stand-in for the Solvera platform library: courses' links to teachers.
package org.solvera.components.courseinfo.courseteacher.service;

import java.util.List;

import org.solvera.components.courseinfo.courseteacher.bean.CourseTeacherBean;

public interface ICourseTeacherService {

	List<String> findTeacherIdByCourseId(String courseId);

	/** the teachers of published courses, with their names */
	List<CourseTeacherBean> findTeacherList();

	/** the teachers of published courses with the label */
	List<CourseTeacherBean> findTeacherList(String labelId);
}
