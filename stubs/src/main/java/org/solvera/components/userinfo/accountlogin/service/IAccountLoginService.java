// Stand-in for the Solvera platform library: the names that accounts sign in with.
package org.solvera.components.userinfo.accountlogin.service;

import java.util.List;

import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginQuery;

public interface IAccountLoginService {

	/** the sign-in name, or null where no account signs in with it */
	AccountLoginBean findAccountByLoginAccount(String loginAccount);

	List<AccountLoginBean> findAccountLoginList(AccountLoginQuery query);

	void deleteAccountLogin(String[] accountLoginIds);
}
