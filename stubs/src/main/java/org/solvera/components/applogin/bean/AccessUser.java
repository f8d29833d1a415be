// Stand-in for the Solvera platform library: a user of another platform (WeChat: access type wx) who signs in by its uid.
package org.solvera.components.applogin.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class AccessUser {

	/** the user's id on the other platform */
	private String uid;

	private String nickName;

	/** the password of bindAccount, when binding to it */
	private String password;

	/** the portal sign-in name to bind to */
	private String bindAccount;

	/** the other platform: wx */
	private String accessType;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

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

	public String getBindAccount() {
		return bindAccount;
	}

	public void setBindAccount(String bindAccount) {
		this.bindAccount = bindAccount;
	}

	public String getAccessType() {
		return accessType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}
}
