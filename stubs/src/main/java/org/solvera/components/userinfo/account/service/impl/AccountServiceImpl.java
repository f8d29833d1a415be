// Stand-in for the Solvera platform library: the accounts, in table ui_account.
package org.solvera.components.userinfo.account.service.impl;

import java.util.List;

import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.account.bean.AccountQuery;
import org.solvera.components.userinfo.account.exception.AccountExistedException;
import org.solvera.components.userinfo.account.service.IAccountService;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginQuery;
import org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl;
import org.solvera.components.userinfo.dao.IUserInfoDao;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.userinfo.account.service.impl.AccountServiceImpl")
public class AccountServiceImpl implements IAccountService {

	@Autowired
	private IUserInfoDao userInfoDao;

	@Override
	public List<AccountBean> findAccountList(AccountQuery query) {
		return userInfoDao.findAccountList(query);
	}

	@Override
	public AccountBean findAccountById(String accountId) {
		AccountBean account = userInfoDao.findAccountById(accountId);
		if (account != null) {
			AccountLoginQuery query = new AccountLoginQuery();
			query.setQueryAccountId(accountId);
			account.setAccountLoginList(userInfoDao.findAccountLoginList(query));
		}
		return account;
	}

	@Override
	public int updateAccount(AccountBean account) throws AccountExistedException {
		if (PropertyUtil.objectNotEmpty(account.getUserName())) {
			AccountQuery query = new AccountQuery();
			query.setQueryUserName(account.getUserName());
			for (AccountBean other : userInfoDao.findAccountList(query)) {
				if (!other.getAccountId().equals(account.getAccountId())) {
					throw new AccountExistedException("账号已存在");
				}
			}
		}
		AccountBean update = new AccountBean();
		update.setAccountId(account.getAccountId());
		update.setUserName(account.getUserName());
		update.setAccountState(account.getAccountState());
		if (PropertyUtil.objectNotEmpty(account.getPassword())) {
			update.setPassword(BaseUserServiceImpl.getPwdGenerator().encrypt(account.getPassword()));
		}
		return userInfoDao.updateAccount(update);
	}
}
