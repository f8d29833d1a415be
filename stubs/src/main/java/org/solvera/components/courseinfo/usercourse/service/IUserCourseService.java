// Stand-in for the Solvera platform library: the courses users learn.
package org.solvera.components.courseinfo.usercourse.service;

import java.util.Date;
import java.util.List;

import org.solvera.components.courseinfo.usercourse.bean.CountUserCourse;
import org.solvera.components.courseinfo.usercourse.bean.UserCourseBean;
import org.solvera.components.courseinfo.usercourse.bean.UserCourseQuery;

public interface IUserCourseService {

	/** the user's course (queryUserId, queryCourseId), or null */
	UserCourseBean findUserCourseByCourceUser(UserCourseQuery query);

	/** the user's courses, the latest learned first */
	List<UserCourseBean> findPortalUserCourseList(UserCourseQuery query);

	/** a page of them */
	List<UserCourseBean> findModelUserCourseList(UserCourseQuery query);

	/** the course the user learned last, or null */
	UserCourseBean findLastestUserCourse(String userId);

	CountUserCourse countUserCourse(UserCourseQuery query);

	/** seconds of all the user's learning records */
	Long findSystemTotalTimeByUserId(String userId);

	/** the scores of the courses passed in the period (all where it is not given) summed, or null where there are none */
	Float getCourseScoreByUser(String userId, Date beginTime, Date endTime);

	/** the number of user's courses deleted */
	int deleteUserCourse(String userId, String courseId);

	int findUserCourseNumByUser(String userId);

	/** seconds learned in the user's courses */
	Long findUserCourseTimeByUser(String userId);

	/** the user's courses learned in the period from queryStartLearnTime to queryEndLearnTime (open where one is not set) */
	List<UserCourseBean> findHistoryUserCourse(UserCourseQuery query);
}
