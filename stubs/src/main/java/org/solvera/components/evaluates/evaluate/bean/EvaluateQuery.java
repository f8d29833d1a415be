// Stand-in for the Solvera platform library: what evaluations to find.
package org.solvera.components.evaluates.evaluate.bean;

import org.solvera.core.service.Query;

public class EvaluateQuery extends Query<EvaluateBean> {

	private String queryEvaluateCode;

	private String queryEvaluateOrgId;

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
}
