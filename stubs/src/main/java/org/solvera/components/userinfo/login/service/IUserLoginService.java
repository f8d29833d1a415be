// Stand-in for the Solvera platform library: the check of a sign-in name and password.
package org.solvera.components.userinfo.login.service;

import org.solvera.components.userinfo.account.exception.AccountExistedException;
import org.solvera.components.userinfo.login.bean.LoginAuthBean;
import org.solvera.components.userinfo.regist.bean.OuterPlatformUserInfo;

public interface IUserLoginService {

	/** what is known of a sign-in name, or null where no account signs in with it */
	LoginAuthBean getLoginInfo(String loginAccount);

	/** the sign-in name's account where the password is its own and the account is usable, else null */
	LoginAuthBean loginAuth(String loginAccount, String password);

	/**
	 * adds the uid as a sign-in name, of the info's way, to the account that signs in with its loginAccount
	 * @throws AccountExistedException where an account signs in with the uid already
	 * @throws IllegalArgumentException where no account signs in with loginAccount
	 */
	void save3rdPlatformUser(OuterPlatformUserInfo info) throws AccountExistedException;
}
