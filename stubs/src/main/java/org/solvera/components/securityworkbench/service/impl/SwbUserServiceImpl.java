// Stand-in for the Solvera platform library: the security workbench's administrators, in table swb_user.
package org.solvera.components.securityworkbench.service.impl;

import java.util.List;

import org.solvera.components.securityworkbench.bean.CustomSwbUserException;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.bean.SwbUserQuery;
import org.solvera.components.securityworkbench.dao.ISwbDao;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.securityworkbench.service.impl.SwbUserServiceImpl")
public class SwbUserServiceImpl implements ISwbUserService {

	@Autowired
	private ISwbDao swbDao;

	@Override
	public List<SwbUserEntity> findAllList(SwbUserQuery query) {
		return swbDao.findSwbUserList(query);
	}

	@Override
	public SwbUserEntity findSwbUserById(String swbUserId) {
		return swbDao.findSwbUserById(swbUserId);
	}

	@Override
	public SwbUserEntity findSwbUser(String userName) {
		SwbUserQuery query = new SwbUserQuery();
		query.setQueryUserName(userName);
		List<SwbUserEntity> list = swbDao.findSwbUserList(query);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public void updateSwbUser(SwbUserEntity swbUser) throws CustomSwbUserException {
		String password = swbUser.getPassword();
		swbUser.setPassword(PropertyUtil.objectNotEmpty(password) ? BaseUserServiceImpl.getPwdGenerator().encrypt(password) : null);
		updateSwbUserInfo(swbUser);
	}

	@Override
	public void updateSwbUserInfo(SwbUserEntity swbUser) throws CustomSwbUserException {
		if (swbDao.updateSwbUser(swbUser) == 0) {
			throw new CustomSwbUserException("管理员不存在");
		}
	}
}
