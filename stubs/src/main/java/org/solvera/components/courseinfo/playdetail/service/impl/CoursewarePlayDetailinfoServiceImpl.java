// Stand-in for the Solvera platform library: the play logs of coursewares, in table ci_courseware_play_detail.
package org.solvera.components.courseinfo.playdetail.service.impl;

import java.util.UUID;

import org.solvera.components.courseinfo.dao.ILearnDao;
import org.solvera.components.courseinfo.playdetail.bean.CoursewarePlayDetailinfoBean;
import org.solvera.components.courseinfo.playdetail.service.ICoursewarePlayDetailinfoService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.playdetail.service.impl.CoursewarePlayDetailinfoServiceImpl")
public class CoursewarePlayDetailinfoServiceImpl implements ICoursewarePlayDetailinfoService {

	@Autowired
	private ILearnDao learnDao;

	@Override
	public CoursewarePlayDetailinfoBean addCoursewarePlayDetailinfo(CoursewarePlayDetailinfoBean playDetail) {
		playDetail.setPlayDetailId(UUID.randomUUID().toString().replace("-", ""));
		learnDao.addPlayDetail(playDetail);
		return playDetail;
	}

	@Override
	public CoursewarePlayDetailinfoBean findCoursewarePlayDetailinfoById(String playDetailId) {
		return learnDao.findPlayDetailById(playDetailId);
	}

	@Override
	public void updateCoursewarePlayDetailinfo(CoursewarePlayDetailinfoBean playDetail) {
		learnDao.updatePlayDetail(playDetail);
	}
}
