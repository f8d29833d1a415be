// Stand-in for the Solvera platform library: what users of enterprises, or invitations, to find.
package org.solvera.components.enterprise.enterpriseuser.extension;

import org.solvera.core.service.Query;

public class EnterpriseUserQuery extends Query<EnterpriseUserResult> {

	private String queryUserId;

	private Integer queryAuditState;

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}

	public Integer getQueryAuditState() {
		return queryAuditState;
	}

	public void setQueryAuditState(Integer queryAuditState) {
		this.queryAuditState = queryAuditState;
	}
}
