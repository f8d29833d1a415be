// Stand-in for the Solvera platform library: what information to find.
package org.solvera.components.information.information.bean;

import org.solvera.core.service.Query;

public class InformationQuery extends Query<InformationBean> {

	private String queryPublishState;

	/** the classification or one below it */
	private String queryClassifyId;

	public String getQueryPublishState() {
		return queryPublishState;
	}

	public void setQueryPublishState(String queryPublishState) {
		this.queryPublishState = queryPublishState;
	}

	public String getQueryClassifyId() {
		return queryClassifyId;
	}

	public void setQueryClassifyId(String queryClassifyId) {
		this.queryClassifyId = queryClassifyId;
	}
}
