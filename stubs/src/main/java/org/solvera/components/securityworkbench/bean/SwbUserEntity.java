// Stand-in for the Solvera platform library: an administrator of the security workbench.
package org.solvera.components.securityworkbench.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class SwbUserEntity {

	private String swbUserId;

	private String userName;

	private String displayName;

	/** given in plain text to updateSwbUser, stored hashed */
	private String password;

	private String mobilePhone;

	/** 1 active, 2 disabled */
	private Integer activeState;

	/** attachment id of the head photo */
	private String headPhoneId;

	private String openId;

	private String unionId;

	public String getSwbUserId() {
		return swbUserId;
	}

	public void setSwbUserId(String swbUserId) {
		this.swbUserId = swbUserId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@JsonIgnore
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public Integer getActiveState() {
		return activeState;
	}

	public void setActiveState(Integer activeState) {
		this.activeState = activeState;
	}

	public String getHeadPhoneId() {
		return headPhoneId;
	}

	public void setHeadPhoneId(String headPhoneId) {
		this.headPhoneId = headPhoneId;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
}
