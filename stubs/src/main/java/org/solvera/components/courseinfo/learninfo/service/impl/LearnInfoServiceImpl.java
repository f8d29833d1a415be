// Stand-in for the Solvera platform library: users' learning in courses (ci_learninfo_user) and learning records (ci_learninfo).
package org.solvera.components.courseinfo.learninfo.service.impl;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.courseinfo.dao.ILearnDao;
import org.solvera.components.courseinfo.dao.IUnitDao;
import org.solvera.components.courseinfo.dao.IUserCourseDao;
import org.solvera.components.courseinfo.learninfo.bean.LearnInfoQuery;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoBean;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserBean;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserQuery;
import org.solvera.components.courseinfo.learninfo.service.ILearnInfoService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("org.solvera.components.courseinfo.learninfo.service.impl.LearnInfoServiceImpl")
public class LearnInfoServiceImpl implements ILearnInfoService {

	@Autowired
	private ILearnDao learnDao;

	@Autowired
	private IUnitDao unitDao;

	@Autowired
	private IUserCourseDao userCourseDao;

	@Autowired
	private ICourseService courseService;

	@Override
	public List<LearninfoUserBean> findLearninfoUserList(LearninfoUserQuery query) {
		return learnDao.findLearninfoUserList(query);
	}

	@Override
	public LearninfoUserBean findSingleLearninfoUser(LearninfoUserQuery query) {
		List<LearninfoUserBean> list = learnDao.findLearninfoUserList(query);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<LearninfoUserBean> findLearninfoUserByPage(LearninfoUserQuery query) {
		List<LearninfoUserBean> list = learnDao.findLearninfoUserByPage(query);
		for (LearninfoUserBean learninfoUser : list) {
			learninfoUser.setCourse(courseService.getCourseById(learninfoUser.getCourseId()));
			learninfoUser.setUnit(learninfoUser.getUnitId() == null ? null : unitDao.getUnitById(learninfoUser.getUnitId()));
		}
		return list;
	}

	@Override
	@Transactional
	public void addLearnInfoAndPalyInfo(LearninfoBean learnInfo) {
		if (learnInfo.getAccessTime() == null) {
			learnInfo.setAccessTime(new Date());
		}
		learnInfo.setLearninfoId(UUID.randomUUID().toString().replace("-", ""));
		learnDao.addLearnInfo(learnInfo);
		learnDao.saveLearninfoUser(learnInfo);
		userCourseDao.saveUserCourse(learnInfo);
		if (learnInfo.getUnitId() != null && !learnInfo.getUnitId().isEmpty()) {
			learnDao.saveUnitLearnFlag(learnInfo, 2, learnInfo.getAccessTime());
		}
	}

	@Override
	@Transactional
	public Boolean updateLearnInfoAndPalyInfo(LearninfoBean learnInfo) {
		LearninfoBean record = learnDao.findLearnInfo(learnInfo);
		if (record == null) {
			return false;
		}
		record.setExitTime(learnInfo.getExitTime() == null ? new Date() : learnInfo.getExitTime());
		int before = record.getLearnTime() == null ? 0 : record.getLearnTime();
		record.setLearnTime((int) Math.max(0, (record.getExitTime().getTime() - record.getAccessTime().getTime()) / 1000));
		learnDao.updateLearnInfo(record);
		userCourseDao.addCourseTime(record, record.getLearnTime() - before);
		if (record.getUnitId() != null) {
			learnDao.saveUnitLearnFlag(record, record.getLearnTime() > 0 ? 1 : 2, record.getExitTime());
		}
		boolean finished = learnDao.isCourseLearned(record.getUserId(), record.getCourseId());
		if (finished) {
			userCourseDao.passUserCourse(record);
		}
		return finished;
	}

	@Override
	public List<LearninfoBean> findLearnInfoByPage(LearnInfoQuery query) {
		return learnDao.findLearnInfoByPage(query);
	}

	@Override
	public LearninfoBean findLastPlayInfo(String userId) {
		return learnDao.findEdgeLearnInfo(userId, true);
	}

	@Override
	public LearninfoBean findFirstPlayInfo(String userId) {
		return learnDao.findEdgeLearnInfo(userId, false);
	}

	@Override
	public Integer findLearnCount(String userId) {
		return learnDao.countLearnInfo(userId);
	}

	@Override
	public Date findLastPlayTime(String userId, String courseId) {
		return learnDao.findLastPlayTime(userId, courseId);
	}
}
