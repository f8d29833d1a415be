// Stand-in for the Solvera platform library: which exam plans to find.
package org.solvera.components.examtheme.examplan.bean;

import java.util.Date;
import org.solvera.core.service.Query;

public class ExamPlanQuery extends Query<ExamPlanBean> {

	/** the user the plans are for, by name or by class */
	private String queryUserId;

	private String queryExamSource;

	/** none: all published */
	private Integer[] queryPublishState;

	private String queryOrgSrcId;

	private Date queryThisDate;

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}

	public String getQueryExamSource() {
		return queryExamSource;
	}

	public void setQueryExamSource(String queryExamSource) {
		this.queryExamSource = queryExamSource;
	}

	public Integer[] getQueryPublishState() {
		return queryPublishState;
	}

	public void setQueryPublishState(Integer[] queryPublishState) {
		this.queryPublishState = queryPublishState;
	}

	public String getQueryOrgSrcId() {
		return queryOrgSrcId;
	}

	public void setQueryOrgSrcId(String queryOrgSrcId) {
		this.queryOrgSrcId = queryOrgSrcId;
	}

	public Date getQueryThisDate() {
		return queryThisDate;
	}

	public void setQueryThisDate(Date queryThisDate) {
		this.queryThisDate = queryThisDate;
	}
}
