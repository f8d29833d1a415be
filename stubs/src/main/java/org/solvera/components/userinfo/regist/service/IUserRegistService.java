// Stand-in for the Solvera platform library: registration of a new account and its user.
package org.solvera.components.userinfo.regist.service;

import org.solvera.components.userinfo.account.bean.AccountBean;

public interface IUserRegistService {

	/** the saved account, or null where the user name or the mobile phone is taken or missing */
	AccountBean saveRegist(AccountBean account);
}
