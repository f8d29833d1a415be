// Stand-in for the Solvera platform library: the names that accounts sign in with, in table ui_account_login.
package org.solvera.components.userinfo.accountlogin.service.impl;

import java.util.List;

import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginQuery;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.solvera.components.userinfo.dao.IUserInfoDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.userinfo.accountlogin.service.impl.AccountLoginServiceImpl")
public class AccountLoginServiceImpl implements IAccountLoginService {

	@Autowired
	private IUserInfoDao userInfoDao;

	@Override
	public AccountLoginBean findAccountByLoginAccount(String loginAccount) {
		return userInfoDao.findAccountLoginByName(loginAccount);
	}

	@Override
	public List<AccountLoginBean> findAccountLoginList(AccountLoginQuery query) {
		return userInfoDao.findAccountLoginList(query);
	}

	@Override
	public void deleteAccountLogin(String[] accountLoginIds) {
		for (String accountLoginId : accountLoginIds) {
			userInfoDao.deleteAccountLogin(accountLoginId);
		}
	}
}
