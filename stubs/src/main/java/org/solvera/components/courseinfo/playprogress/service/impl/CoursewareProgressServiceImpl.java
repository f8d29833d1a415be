// Stand-in for the Solvera platform library: users' play progress on coursewares, in table ci_courseware_progress.
package org.solvera.components.courseinfo.playprogress.service.impl;

import java.util.Date;

import org.solvera.components.courseinfo.dao.ICoursewareProgressDao;
import org.solvera.components.courseinfo.playprogress.bean.CoursewareProgressBean;
import org.solvera.components.courseinfo.playprogress.bean.CoursewareProgressQuery;
import org.solvera.components.courseinfo.playprogress.service.ICoursewareProgressService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.playprogress.service.impl.CoursewareProgressServiceImpl")
public class CoursewareProgressServiceImpl implements ICoursewareProgressService {

	@Autowired
	private ICoursewareProgressDao progressDao;

	@Override
	public CoursewareProgressBean findCurrentPlayProgress(CoursewareProgressQuery query) {
		return progressDao.findCurrentPlayProgress(query);
	}

	@Override
	public void addCoursewareProgress(CoursewareProgressBean progress) {
		progressDao.addCoursewareProgress(progress);
	}

	@Override
	public void updateCoursewareProgress(CoursewareProgressBean progress) {
		progressDao.updateCoursewareProgress(progress);
	}

	@Override
	public int findLastPlayTime(String coursewareId, String userId) {
		CoursewareProgressQuery query = new CoursewareProgressQuery();
		query.setCoursewareId(coursewareId);
		query.setUserId(userId);
		CoursewareProgressBean progress = progressDao.findCurrentPlayProgress(query);
		if (progress != null) {
			return progress.getLastPlayProgress() == null ? 0 : progress.getLastPlayProgress();
		}
		progress = new CoursewareProgressBean();
		progress.setCoursewareId(coursewareId);
		progress.setUserId(userId);
		progress.setLastPlayProgress(0);
		progress.setEditTime(new Date());
		progressDao.addCoursewareProgress(progress);
		return 0;
	}
}
