// Stand-in for the Solvera platform library: the query of organization memberships.
package org.solvera.components.organization.orguser.bean;

import org.solvera.core.service.Query;

public class OrgUserQuery extends Query<OrgUserBean> {

	private String queryUserId;

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}
}
