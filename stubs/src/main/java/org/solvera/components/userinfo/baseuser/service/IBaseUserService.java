// Stand-in for the Solvera platform library: the users' details.
package org.solvera.components.userinfo.baseuser.service;

import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;

public interface IBaseUserService {

	/** the user with its account, or null */
	BaseUserBean findBaseUserById(String userId);

	BaseUserBean findBaseUserByAccountId(String accountId);

	BaseUserBean findUserByMobilePhone(String mobilePhone);

	/** the user of the ID card number, or null */
	BaseUserBean findBaseUserByUserIdCode(String userIdCode);

	/** updates the fields that are set, and the account's password where userAccount has one; the number updated */
	int updateBaseUser(BaseUserBean baseUser);
}
