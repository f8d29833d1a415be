// Stand-in for the Solvera platform library: whose comments to find.
package org.solvera.components.information.informationmsg.bean;

import org.solvera.core.service.Query;

public class InformationMsgQuery extends Query<InformationMsgBean> {

	private String queryInformationId;

	private String queryMsgState;

	/** a non-admin query shows this user's own comments too */
	private String queryUserId;

	/** InformationConstants.IS_AMDIN_N: only approved comments and queryUserId's own */
	private Integer isAdmin;

	public String getQueryInformationId() {
		return queryInformationId;
	}

	public void setQueryInformationId(String queryInformationId) {
		this.queryInformationId = queryInformationId;
	}

	public String getQueryMsgState() {
		return queryMsgState;
	}

	public void setQueryMsgState(String queryMsgState) {
		this.queryMsgState = queryMsgState;
	}

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}

	public Integer getIsAdmin() {
		return isAdmin;
	}

	public void setIsAdmin(Integer isAdmin) {
		this.isAdmin = isAdmin;
	}
}
