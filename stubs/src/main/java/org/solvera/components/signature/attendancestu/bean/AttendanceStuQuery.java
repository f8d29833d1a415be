// Stand-in for the Solvera platform library: whose attendance to find.
package org.solvera.components.signature.attendancestu.bean;

import org.solvera.core.service.Query;

public class AttendanceStuQuery extends Query<AttendanceStuBean> {

	private String queryRuleId;

	private String queryStuId;

	public String getQueryRuleId() {
		return queryRuleId;
	}

	public void setQueryRuleId(String queryRuleId) {
		this.queryRuleId = queryRuleId;
	}

	public String getQueryStuId() {
		return queryStuId;
	}

	public void setQueryStuId(String queryStuId) {
		this.queryStuId = queryStuId;
	}
}
