// Stand-in for the Solvera platform library: the accounts.
package org.solvera.components.userinfo.account.service;

import java.util.List;

import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.account.bean.AccountQuery;
import org.solvera.components.userinfo.account.exception.AccountExistedException;

public interface IAccountService {

	List<AccountBean> findAccountList(AccountQuery query);

	/** the account with the names it signs in with, or null */
	AccountBean findAccountById(String accountId);

	/**
	 * updates the fields that are set; a password is given in plain text and stored hashed, an empty one is kept
	 * @return the number of accounts updated
	 * @throws AccountExistedException where the new user name is another account's
	 */
	int updateAccount(AccountBean account) throws AccountExistedException;
}
