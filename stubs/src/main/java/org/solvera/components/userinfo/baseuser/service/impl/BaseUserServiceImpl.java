// Stand-in for the Solvera platform library: the users' details, in table ui_base_user.
package org.solvera.components.userinfo.baseuser.service.impl;

import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.account.exception.AccountExistedException;
import org.solvera.components.userinfo.account.service.IAccountService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.userinfo.dao.IUserInfoDao;
import org.solvera.components.userinfo.handler.IPasswordGenerator;
import org.solvera.components.userinfo.handler.impl.Sha256PasswordGenerator;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
public class BaseUserServiceImpl implements IBaseUserService {

	private static final IPasswordGenerator PWD_GENERATOR = new Sha256PasswordGenerator();

	@Autowired
	private IUserInfoDao userInfoDao;

	@Autowired
	@Qualifier("org.solvera.components.userinfo.account.service.impl.AccountServiceImpl")
	private IAccountService accountService;

	public static IPasswordGenerator getPwdGenerator() {
		return PWD_GENERATOR;
	}

	@Override
	public BaseUserBean findBaseUserById(String userId) {
		BaseUserBean example = new BaseUserBean();
		example.setUserId(userId);
		return find(example);
	}

	@Override
	public BaseUserBean findBaseUserByAccountId(String accountId) {
		BaseUserBean example = new BaseUserBean();
		example.setAccountId(accountId);
		return find(example);
	}

	@Override
	public BaseUserBean findUserByMobilePhone(String mobilePhone) {
		BaseUserBean example = new BaseUserBean();
		example.setMobilePhone(mobilePhone);
		return find(example);
	}

	@Override
	public BaseUserBean findBaseUserByUserIdCode(String userIdCode) {
		BaseUserBean example = new BaseUserBean();
		example.setUserIdCode(userIdCode);
		return find(example);
	}

	private BaseUserBean find(BaseUserBean example) {
		BaseUserBean user = userInfoDao.findBaseUser(example);
		if (user != null) {
			user.setUserAccount(userInfoDao.findAccountById(user.getAccountId()));
		}
		return user;
	}

	@Override
	public int updateBaseUser(BaseUserBean baseUser) {
		AccountBean account = baseUser.getUserAccount();
		if (account != null && PropertyUtil.objectNotEmpty(account.getPassword())) {
			AccountBean update = new AccountBean();
			update.setAccountId(account.getAccountId());
			update.setPassword(account.getPassword());
			try {
				accountService.updateAccount(update);
			} catch (AccountExistedException e) {
				throw new IllegalStateException(e); // a password alone never clashes
			}
		}
		return userInfoDao.updateBaseUser(baseUser);
	}
}
