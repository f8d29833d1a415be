// Stand-in for the Solvera platform library: the security workbench's administrators.
package org.solvera.components.securityworkbench.service;

import java.util.List;

import org.solvera.components.securityworkbench.bean.CustomSwbUserException;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.bean.SwbUserQuery;

public interface ISwbUserService {

	List<SwbUserEntity> findAllList(SwbUserQuery query);

	SwbUserEntity findSwbUserById(String swbUserId);

	/** the administrator of the user name, or null */
	SwbUserEntity findSwbUser(String userName);

	/** updates the fields that are set (a password in plain text, stored hashed) */
	void updateSwbUser(SwbUserEntity swbUser) throws CustomSwbUserException;

	/** writes the fields that are set as they are (a password as the stored hash that was read) */
	void updateSwbUserInfo(SwbUserEntity swbUser) throws CustomSwbUserException;
}
