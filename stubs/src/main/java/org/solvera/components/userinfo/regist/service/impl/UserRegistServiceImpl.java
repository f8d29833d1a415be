// Stand-in for the Solvera platform library: registration, writing ui_account, ui_account_login and ui_base_user.
package org.solvera.components.userinfo.regist.service.impl;

import java.util.Date;

import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl;
import org.solvera.components.userinfo.dao.IUserInfoDao;
import org.solvera.components.userinfo.regist.service.IUserRegistService;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("org.solvera.components.userinfo.regist.service.impl.UserRegistServiceImpl")
public class UserRegistServiceImpl implements IUserRegistService {

	/** sign-in ways: by the account's user name, by the mobile phone */
	private static final String LOGIN_WAY_ACCOUNT = "1";
	private static final String LOGIN_WAY_PHONE = "2";

	@Autowired
	private IUserInfoDao userInfoDao;

	@Override
	@Transactional
	public AccountBean saveRegist(AccountBean account) {
		BaseUserBean user = account.getBaseUser() != null ? account.getBaseUser() : new BaseUserBean();
		String phone = user.getMobilePhone();
		if (!PropertyUtil.objectNotEmpty(account.getUserName()) || !PropertyUtil.objectNotEmpty(account.getPassword())
				|| userInfoDao.findAccountLoginByName(account.getUserName()) != null
				|| PropertyUtil.objectNotEmpty(phone) && userInfoDao.findAccountLoginByName(phone) != null) {
			return null;
		}
		Date now = new Date();
		account.setAccountId(IUserInfoDao.newId());
		account.setPassword(BaseUserServiceImpl.getPwdGenerator().encrypt(account.getPassword()));
		account.setCreateTime(now);
		userInfoDao.addAccount(account);
		userInfoDao.addAccountLogin(account.getAccountId(), account.getUserName(), LOGIN_WAY_ACCOUNT);
		if (PropertyUtil.objectNotEmpty(phone)) {
			userInfoDao.addAccountLogin(account.getAccountId(), phone, LOGIN_WAY_PHONE);
			user.setPhoneIsBind(1);
		}
		user.setUserId(IUserInfoDao.newId());
		user.setAccountId(account.getAccountId());
		user.setCreateTime(now);
		userInfoDao.addBaseUser(user);
		account.setBaseUser(user);
		return account;
	}
}
