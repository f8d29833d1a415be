// Stand-in for the Solvera platform library: the accounts of other platforms' users.
package org.solvera.components.applogin.service;

import org.solvera.components.applogin.bean.AccessUser;

public interface IAccountExtService {

	/** whether an account signs in with the uid */
	boolean isAccountExisted(String uid);

	/** a new account and user with the nick name, signing in with the uid (way 5 for access type wx) */
	void save3rdAccount(AccessUser accessUser);
}
