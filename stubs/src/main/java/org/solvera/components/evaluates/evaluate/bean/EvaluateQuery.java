// Stand-in for the Solvera platform library: what evaluations to find.
package org.solvera.components.evaluates.evaluate.bean;

import org.solvera.core.service.Query;

public class EvaluateQuery extends Query<EvaluateBean> {

	private String queryEvaluateCode;

	private String queryEvaluateOrgId;

	/** the code of the evaluation items */
	private String configCode;

	/** the evaluated object */
	private String orgId;

	/** how many to show */
	private Integer queryCount;

	private String userId;

	public String getQueryEvaluateCode() {
		return queryEvaluateCode;
	}

	public void setQueryEvaluateCode(String queryEvaluateCode) {
		this.queryEvaluateCode = queryEvaluateCode;
	}

	public String getQueryEvaluateOrgId() {
		return queryEvaluateOrgId;
	}

	public void setQueryEvaluateOrgId(String queryEvaluateOrgId) {
		this.queryEvaluateOrgId = queryEvaluateOrgId;
	}

	public String getConfigCode() {
		return configCode;
	}

	public void setConfigCode(String configCode) {
		this.configCode = configCode;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public Integer getQueryCount() {
		return queryCount;
	}

	public void setQueryCount(Integer queryCount) {
		this.queryCount = queryCount;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
