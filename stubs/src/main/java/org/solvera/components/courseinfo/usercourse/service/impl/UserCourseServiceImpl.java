// Stand-in for the Solvera platform library: the courses users learn, in table ci_user_course.
package org.solvera.components.courseinfo.usercourse.service.impl;

import java.util.Date;
import java.util.List;

import org.solvera.components.courseinfo.dao.IUserCourseDao;
import org.solvera.components.courseinfo.usercourse.bean.CountUserCourse;
import org.solvera.components.courseinfo.usercourse.bean.UserCourseBean;
import org.solvera.components.courseinfo.usercourse.bean.UserCourseQuery;
import org.solvera.components.courseinfo.usercourse.service.IUserCourseService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.usercourse.service.impl.UserCourseServiceImpl")
public class UserCourseServiceImpl implements IUserCourseService {

	@Autowired
	private IUserCourseDao userCourseDao;

	@Override
	public UserCourseBean findUserCourseByCourceUser(UserCourseQuery query) {
		return userCourseDao.findUserCourse(query.getQueryUserId(), query.getQueryCourseId());
	}

	@Override
	public List<UserCourseBean> findPortalUserCourseList(UserCourseQuery query) {
		return userCourseDao.findUserCourseList(query);
	}

	@Override
	public List<UserCourseBean> findModelUserCourseList(UserCourseQuery query) {
		return userCourseDao.findUserCourseByPage(query);
	}

	@Override
	public UserCourseBean findLastestUserCourse(String userId) {
		UserCourseQuery query = new UserCourseQuery();
		query.setQueryUserId(userId);
		List<UserCourseBean> list = userCourseDao.findUserCourseList(query);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public CountUserCourse countUserCourse(UserCourseQuery query) {
		return userCourseDao.countUserCourse(query);
	}

	@Override
	public Long findSystemTotalTimeByUserId(String userId) {
		return userCourseDao.findSystemTotalTime(userId);
	}

	@Override
	public Float getCourseScoreByUser(String userId, Date beginTime, Date endTime) {
		return userCourseDao.sumCourseScore(userId, beginTime, endTime);
	}

	@Override
	public int deleteUserCourse(String userId, String courseId) {
		return userCourseDao.deleteUserCourse(userId, courseId);
	}

	@Override
	public int findUserCourseNumByUser(String userId) {
		UserCourseQuery query = new UserCourseQuery();
		query.setQueryUserId(userId);
		return userCourseDao.countUserCourse(query).getCourseNum();
	}

	@Override
	public Long findUserCourseTimeByUser(String userId) {
		UserCourseQuery query = new UserCourseQuery();
		query.setQueryUserId(userId);
		return userCourseDao.countUserCourse(query).getCourseTime();
	}

	@Override
	public List<UserCourseBean> findHistoryUserCourse(UserCourseQuery query) {
		return userCourseDao.findHistoryUserCourse(query);
	}
}
