// Stand-in for the Solvera platform library: courses' links to teachers, in table ci_course_teacher.
package org.solvera.components.courseinfo.courseteacher.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.solvera.components.courseinfo.courseteacher.bean.CourseTeacherBean;
import org.solvera.components.courseinfo.courseteacher.service.ICourseTeacherService;
import org.solvera.components.courseinfo.dao.ICourseDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.courseteacher.service.impl.CourseTeacherServiceImpl")
public class CourseTeacherServiceImpl implements ICourseTeacherService {

	@Autowired
	private ICourseDao courseDao;

	@Override
	public List<String> findTeacherIdByCourseId(String courseId) {
		List<String> teacherIdList = new ArrayList<String>();
		for (CourseTeacherBean link : courseDao.findCourseTeacherByCourseId(courseId)) {
			teacherIdList.add(link.getTeacherId());
		}
		return teacherIdList;
	}

	@Override
	public List<CourseTeacherBean> findTeacherList() {
		return courseDao.findTeacherList(null);
	}

	@Override
	public List<CourseTeacherBean> findTeacherList(String labelId) {
		return courseDao.findTeacherList(labelId);
	}
}
