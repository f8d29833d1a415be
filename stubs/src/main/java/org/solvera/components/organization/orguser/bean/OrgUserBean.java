// Stand-in for the Solvera platform library: a user's membership of an organization.
package org.solvera.components.organization.orguser.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class OrgUserBean {

	private String orgUserId;

	private String organizationId;

	private String userId;

	/** a new member's account: user name, nick name and password (addOrgUser) */
	private String userName;

	private String nickName;

	private String password;

	public String getOrgUserId() {
		return orgUserId;
	}

	public void setOrgUserId(String orgUserId) {
		this.orgUserId = orgUserId;
	}

	public String getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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
}
