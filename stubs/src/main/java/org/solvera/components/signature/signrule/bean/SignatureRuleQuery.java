// Stand-in for the Solvera platform library: whose sign-in rules to find.
package org.solvera.components.signature.signrule.bean;

import org.solvera.core.service.Query;

public class SignatureRuleQuery extends Query<SignatureRuleBean> {

	/** the class */
	private String queryOrgId;

	private String queryUserId;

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
}
