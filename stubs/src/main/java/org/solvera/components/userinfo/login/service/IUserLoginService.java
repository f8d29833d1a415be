// Stand-in for the Solvera platform library: the check of a sign-in name and password.
package org.solvera.components.userinfo.login.service;

import org.solvera.components.userinfo.login.bean.LoginAuthBean;

public interface IUserLoginService {

	/** what is known of a sign-in name, or null where no account signs in with it */
	LoginAuthBean getLoginInfo(String loginAccount);

	/** the sign-in name's account where the password is its own and the account is usable, else null */
	LoginAuthBean loginAuth(String loginAccount, String password);
}
