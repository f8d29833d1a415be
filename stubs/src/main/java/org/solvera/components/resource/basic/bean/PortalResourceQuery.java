// Stand-in for the Solvera platform library: query of the resources open to a user's organizations.
package org.solvera.components.resource.basic.bean;

import org.solvera.core.service.Query;

public class PortalResourceQuery extends Query<ResourceBasicBean> {

	private String queryClassifyId;

	/** the scope code of the user's organization */
	private String queryUserOrgCode;

	/** the scope codes of the companies above it */
	private String[] queryOtherUserCompanyCode;

	public String getQueryClassifyId() {
		return queryClassifyId;
	}

	public void setQueryClassifyId(String queryClassifyId) {
		this.queryClassifyId = queryClassifyId;
	}

	public String getQueryUserOrgCode() {
		return queryUserOrgCode;
	}

	public void setQueryUserOrgCode(String queryUserOrgCode) {
		this.queryUserOrgCode = queryUserOrgCode;
	}

	public String[] getQueryOtherUserCompanyCode() {
		return queryOtherUserCompanyCode;
	}

	public void setQueryOtherUserCompanyCode(String[] queryOtherUserCompanyCode) {
		this.queryOtherUserCompanyCode = queryOtherUserCompanyCode;
	}
}
