// Stand-in for the Solvera platform library: the query of organizations.
package org.solvera.components.organization.organization.bean;

import org.solvera.core.service.Query;

public class OrganizationQuery extends Query<OrganizationBean> {

	private String queryParentId;

	private String queryOrganizationName;

	public String getQueryParentId() {
		return queryParentId;
	}

	public void setQueryParentId(String queryParentId) {
		this.queryParentId = queryParentId;
	}

	public String getQueryOrganizationName() {
		return queryOrganizationName;
	}

	public void setQueryOrganizationName(String queryOrganizationName) {
		this.queryOrganizationName = queryOrganizationName;
	}
}
