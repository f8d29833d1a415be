// Stand-in for the Solvera platform library: the checks that users drew, in table ck_user_check.
package org.solvera.components.gtchecks.usercheck.service.impl;

import java.util.List;

import org.solvera.components.gtchecks.dao.ICheckDao;
import org.solvera.components.gtchecks.usercheck.bean.UserCheckBean;
import org.solvera.components.gtchecks.usercheck.bean.UserCheckQuery;
import org.solvera.components.gtchecks.usercheck.service.IUserCheckService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtchecks.usercheck.service.impl.UserCheckServiceImpl")
public class UserCheckServiceImpl implements IUserCheckService {

	@Autowired
	private ICheckDao checkDao;

	@Override
	public List<UserCheckBean> findUserCheckList(UserCheckQuery query) {
		return checkDao.findUserCheckByPage(query);
	}

	@Override
	public List<UserCheckBean> findCurrentUserCheckList(UserCheckQuery query) {
		return checkDao.findUserCheckByPage(query);
	}

	@Override
	public UserCheckBean findUserCheck(Integer checkId, String userId) {
		return checkDao.findUserCheck(checkId, userId);
	}

	@Override
	public void updateUserCheck(UserCheckBean userCheck) {
		checkDao.updateUserCheck(userCheck);
	}
}
