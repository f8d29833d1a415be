// Stand-in for the Solvera platform library: the check of a sign-in name and password against ui_account.
package org.solvera.components.userinfo.login.service.impl;

import org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl;
import org.solvera.components.userinfo.dao.IUserInfoDao;
import org.solvera.components.userinfo.dao.IUserInfoDao.LoginAuthRow;
import org.solvera.components.userinfo.login.bean.LoginAuthBean;
import org.solvera.components.userinfo.login.service.IUserLoginService;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.userinfo.login.service.impl.UserLoginServiceImpl")
public class UserLoginServiceImpl implements IUserLoginService {

	@Autowired
	private IUserInfoDao userInfoDao;

	@Override
	public LoginAuthBean getLoginInfo(String loginAccount) {
		return copy(userInfoDao.findLoginInfo(loginAccount));
	}

	@Override
	public LoginAuthBean loginAuth(String loginAccount, String password) {
		LoginAuthRow row = userInfoDao.findLoginInfo(loginAccount);
		if (row == null || password == null || row.getAccountState() == null || row.getAccountState() != 1
				|| !BaseUserServiceImpl.getPwdGenerator().encrypt(password).equals(row.getPassword())) {
			return null;
		}
		return copy(row);
	}

	/** the row without its password hash */
	private static LoginAuthBean copy(LoginAuthRow row) {
		if (row == null) {
			return null;
		}
		LoginAuthBean bean = new LoginAuthBean();
		BeanUtils.copyProperties(row, bean);
		return bean;
	}
}
