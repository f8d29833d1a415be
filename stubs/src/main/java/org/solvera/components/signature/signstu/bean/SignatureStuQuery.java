// Stand-in for the Solvera platform library: whose sign-ins to find.
package org.solvera.components.signature.signstu.bean;

import org.solvera.core.service.Query;

public class SignatureStuQuery extends Query<SignatureStuBean> {

	/** the class of the rules */
	private String queryOrgId;

	private String queryUserId;

	/** yyyy-MM-dd */
	private String querySignDate;

	public String getQueryOrgId() {
		return queryOrgId;
	}

	public void setQueryOrgId(String queryOrgId) {
		this.queryOrgId = queryOrgId;
	}

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}

	public String getQuerySignDate() {
		return querySignDate;
	}

	public void setQuerySignDate(String querySignDate) {
		this.querySignDate = querySignDate;
	}
}
