// Stand-in for the Solvera platform library: what exams to find.
package org.solvera.components.examtheme.examplan.bean;

import org.solvera.core.service.Query;

public class ExamPlanQuery extends Query<ExamPlanBean> {

	private String queryOrgSrcId;

	private Integer[] queryPublishState;

	private String queryUserId;

	public String getQueryOrgSrcId() {
		return queryOrgSrcId;
	}

	public void setQueryOrgSrcId(String queryOrgSrcId) {
		this.queryOrgSrcId = queryOrgSrcId;
	}

	public Integer[] getQueryPublishState() {
		return queryPublishState;
	}

	public void setQueryPublishState(Integer[] queryPublishState) {
		this.queryPublishState = queryPublishState;
	}

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}
}
