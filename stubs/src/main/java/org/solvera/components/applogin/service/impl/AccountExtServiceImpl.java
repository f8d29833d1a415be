// Stand-in for the Solvera platform library: other platforms' users' accounts, in tables ui_account, ui_account_login and ui_base_user.
package org.solvera.components.applogin.service.impl;

import java.util.Date;

import org.solvera.components.applogin.bean.AccessUser;
import org.solvera.components.applogin.service.IAccountExtService;
import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.dao.IUserInfoDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("org.solvera.components.applogin.service.impl.AccountExtServiceImpl")
public class AccountExtServiceImpl implements IAccountExtService {

	@Autowired
	private IUserInfoDao userInfoDao;

	@Override
	public boolean isAccountExisted(String uid) {
		return userInfoDao.findAccountLoginByName(uid) != null;
	}

	@Override
	@Transactional
	public void save3rdAccount(AccessUser accessUser) {
		Date now = new Date();
		AccountBean account = new AccountBean();
		account.setAccountId(IUserInfoDao.newId());
		account.setUserName(accessUser.getUid());
		account.setAccountState(1);
		account.setCreateTime(now);
		userInfoDao.addAccount(account);
		userInfoDao.addAccountLogin(account.getAccountId(), accessUser.getUid(),
				"wx".equals(accessUser.getAccessType()) ? "5" : accessUser.getAccessType());
		BaseUserBean user = new BaseUserBean();
		user.setUserId(IUserInfoDao.newId());
		user.setAccountId(account.getAccountId());
		user.setNickName(accessUser.getNickName());
		user.setCreateTime(now);
		userInfoDao.addBaseUser(user);
	}
}
