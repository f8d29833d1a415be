// Stand-in for the Solvera platform library: the check of a sign-in name and password against ui_account.
package org.solvera.components.userinfo.login.service.impl;

import org.solvera.components.userinfo.account.exception.AccountExistedException;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl;
import org.solvera.components.userinfo.dao.IUserInfoDao;
import org.solvera.components.userinfo.dao.IUserInfoDao.LoginAuthRow;
import org.solvera.components.userinfo.login.bean.LoginAuthBean;
import org.solvera.components.userinfo.login.service.IUserLoginService;
import org.solvera.components.userinfo.regist.bean.OuterPlatformUserInfo;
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

	@Override
	public void save3rdPlatformUser(OuterPlatformUserInfo info) throws AccountExistedException {
		AccountLoginBean login = userInfoDao.findAccountLoginByName(info.getLoginAccount());
		if (login == null) {
			throw new IllegalArgumentException("账号不存在");
		}
		if (userInfoDao.findAccountLoginByName(info.getUid()) != null) {
			throw new AccountExistedException("该用户已绑定其他账号");
		}
		userInfoDao.addAccountLogin(login.getAccountId(), info.getUid(), info.getLoginWay());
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
