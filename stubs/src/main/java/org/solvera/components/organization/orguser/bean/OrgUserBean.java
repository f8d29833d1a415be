// Stand-in for the Solvera platform library: a user's membership of an organization.
package org.solvera.components.organization.orguser.bean;

public class OrgUserBean {

	private String orgUserId;

	private String organizationId;

	private String userId;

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
}
