// Stand-in for the Solvera platform library: the course catalogue in table ci_course and its links.
package org.solvera.components.courseinfo.course.service.impl;

import java.util.List;
import java.util.Map;

import org.solvera.components.courseinfo.CourseConstant;
import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.course.bean.CourseQuery;
import org.solvera.components.courseinfo.course.entity.Course;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.courseinfo.dao.ICourseDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.course.service.impl.CourseServiceImpl")
public class CourseServiceImpl implements ICourseService {

	@Autowired
	private ICourseDao courseDao;

	@Override
	public CourseBean getCourseById(String courseId) {
		CourseBean course = courseDao.findCourseById(courseId);
		if (course != null) {
			course.setCourseClassifys(courseDao.findClassificationByCourseId(courseId));
			course.setTeacherList(courseDao.findCourseTeacherByCourseId(courseId));
		}
		return course;
	}

	@Override
	public List<CourseBean> portalListCourseByPage(CourseQuery query) {
		return list(query, null, null);
	}

	@Override
	public List<CourseBean> portalListCourseByPage(CourseQuery query, String userId) {
		return list(query, userId, null);
	}

	@Override
	public List<CourseBean> findMobileCourseByPage(CourseQuery query) {
		return list(query, null, null);
	}

	@Override
	public List<CourseBean> findCourseByLabelCode(CourseQuery query) {
		return list(query, null, null);
	}

	@Override
	public List<CourseBean> findLabelCourseByPage(CourseQuery query) {
		return list(query, null, null);
	}

	@Override
	public List<CourseBean> findCourseHot(CourseQuery query) {
		query.setHotNews(1);
		return list(query, null, null);
	}

	@Override
	public List<CourseBean> findCourseNew(CourseQuery query) {
		query.setHotNews(2);
		return list(query, null, null);
	}

	@Override
	public List<CourseBean> findCourseRelated(CourseQuery query) {
		return findCourseRelated(query, null);
	}

	@Override
	public List<CourseBean> findCourseRelated(CourseQuery query, String userId) {
		return list(query, userId, query.getQueryCourseId() == null ? "" : query.getQueryCourseId());
	}

	@Override
	public List<CourseBean> findTeacherCourseList(CourseQuery query) {
		return list(query, null, null);
	}

	@Override
	public List<String> findListYear() {
		return courseDao.findListYear(null);
	}

	@Override
	public List<String> findListYear(String labelId) {
		return courseDao.findListYear(labelId);
	}

	@Override
	public void addCoursePv(Map<String, String> notice) {
		courseDao.addCoursePv(notice);
	}

	/** published courses in use that the query asks for, each with its teacher links */
	private List<CourseBean> list(CourseQuery query, String userId, String relatedCourseId) {
		if (query.getQueryPublishState() == null) {
			query.setQueryPublishState(CourseConstant.COURSE_PUBLISH_YES);
		}
		if (query.getQueryActiveState() == null) {
			query.setQueryActiveState(CourseConstant.COURSE_ACTIVE_YES);
		}
		List<CourseBean> courseList = courseDao.findCourseByPage(query, userId, relatedCourseId);
		for (CourseBean course : courseList) {
			course.setTeacherList(courseDao.findCourseTeacherByCourseId(course.getCourseId()));
		}
		return courseList;
	}

	@Override
	public List<CourseBean> listCourseByPage(CourseQuery query) {
		return courseDao.findCourseByPage(query, null, null);
	}

	@Override
	public void updateCourse(Course course) {
		courseDao.updateCourse(course);
	}
}
