// Stand-in for the Solvera platform library: the course catalogue.
package org.solvera.components.courseinfo.course.service;

import java.util.List;
import java.util.Map;

import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.course.bean.CourseQuery;
import org.solvera.components.courseinfo.course.entity.Course;

/** the lists answer published courses in use, each with its teacher links, a page of them by the query */
public interface ICourseService {

	/** the course with its classifications and teacher links, or null */
	CourseBean getCourseById(String courseId);

	/** courses by type, classifications (queryClassifyIds, else queryClassifyId), name, teacher, year and label */
	List<CourseBean> portalListCourseByPage(CourseQuery query);

	/** the same, each with the user's learnState */
	List<CourseBean> portalListCourseByPage(CourseQuery query, String userId);

	/** the app's courses, ordered by hotNews */
	List<CourseBean> findMobileCourseByPage(CourseQuery query);

	/** courses with the label of code queryLabelCode */
	List<CourseBean> findCourseByLabelCode(CourseQuery query);

	/** courses with the label queryLabelId */
	List<CourseBean> findLabelCourseByPage(CourseQuery query);

	/** the most viewed first */
	List<CourseBean> findCourseHot(CourseQuery query);

	/** the newest first */
	List<CourseBean> findCourseNew(CourseQuery query);

	/** courses sharing a classification with course queryCourseId */
	List<CourseBean> findCourseRelated(CourseQuery query);

	List<CourseBean> findCourseRelated(CourseQuery query, String userId);

	/** courses of teacher queryTeacherId */
	List<CourseBean> findTeacherCourseList(CourseQuery query);

	/** the years of the courses, the latest first */
	List<String> findListYear();

	List<String> findListYear(String labelId);

	/** records clickNumber views of course entityId */
	void addCoursePv(Map<String, String> notice);

	/** a page of all courses (page size -1: all of them) */
	List<CourseBean> listCourseByPage(CourseQuery query);

	/** updates the fields that are set */
	void updateCourse(Course course);
}
