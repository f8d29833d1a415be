// Stand-in for the Solvera platform library: the signed-in user kept in session attribute LOGIN_PLUGIN_SESSION_NAME.
package org.solvera.components.login.authentication.impl;

import java.util.HashMap;
import java.util.Map;

import org.solvera.components.login.authentication.IAuthenticatedUser;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class AuthenticatedUserImpl implements IAuthenticatedUser {

	private String entityID;

	private String name;

	private String userName;

	private String nickName;

	private String password;

	private Map<String, Object> extendAccountInfo = new HashMap<String, Object>();

	@Override
	public String getEntityID() {
		return entityID;
	}

	public void setEntityID(String entityID) {
		this.entityID = entityID;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	@JsonIgnore
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/** raw, so that callers may read it as Map<String, String> as well as Map<String, Object> */
	@Override
	@SuppressWarnings("rawtypes")
	public Map getExtendAccountInfo() {
		return extendAccountInfo;
	}
}
