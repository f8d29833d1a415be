// Stand-in for the Solvera platform library: the signed-in user that the login keeps in the session.
package org.solvera.components.login.authentication;

import java.util.Map;

import org.solvera.api.IUser;

public interface IAuthenticatedUser extends IUser {

	/** the user id */
	String getEntityID();

	String getName();

	String getUserName();

	String getNickName();

	/** extra account values: accountId, headPhoto, organizationId, ... */
	Map<String, ?> getExtendAccountInfo();
}
