// Stand-in for the Solvera platform library: users' learning in courses, in table ci_learninfo_user.
package org.solvera.components.courseinfo.learninfo.service.impl;

import java.util.List;

import org.solvera.components.courseinfo.dao.ILearnDao;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserBean;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserQuery;
import org.solvera.components.courseinfo.learninfo.service.ILearnInfoService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.learninfo.service.impl.LearnInfoServiceImpl")
public class LearnInfoServiceImpl implements ILearnInfoService {

	@Autowired
	private ILearnDao learnDao;

	@Override
	public List<LearninfoUserBean> findLearninfoUserList(LearninfoUserQuery query) {
		return learnDao.findLearninfoUserList(query);
	}

	@Override
	public LearninfoUserBean findSingleLearninfoUser(LearninfoUserQuery query) {
		List<LearninfoUserBean> list = learnDao.findLearninfoUserList(query);
		return list.isEmpty() ? null : list.get(0);
	}
}
