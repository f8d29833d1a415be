// Stand-in for the Solvera platform library: an organization whose data an administrator manages.
package org.solvera.components.organization.scope.bean;

import org.solvera.components.organization.organization.bean.OrganizationBean;

public class OrgScopeBean {

	private String orgScopeId;

	private String swbUserId;

	/** 1 in force, 2 not */
	private Integer state;

	private OrganizationBean organizationBean;

	public String getOrgScopeId() {
		return orgScopeId;
	}

	public void setOrgScopeId(String orgScopeId) {
		this.orgScopeId = orgScopeId;
	}

	public String getSwbUserId() {
		return swbUserId;
	}

	public void setSwbUserId(String swbUserId) {
		this.swbUserId = swbUserId;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public OrganizationBean getOrganizationBean() {
		return organizationBean;
	}

	public void setOrganizationBean(OrganizationBean organizationBean) {
		this.organizationBean = organizationBean;
	}
}
