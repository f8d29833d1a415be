// Stand-in for the Solvera platform library: whose teaching records to find.
package org.solvera.components.gtteachers.teachingresume.bean;

import org.solvera.core.service.Query;

public class TeachingResumeQuery extends Query<TeachingResumeBean> {

	private String queryTeacherId;

	public String getQueryTeacherId() {
		return queryTeacherId;
	}

	public void setQueryTeacherId(String queryTeacherId) {
		this.queryTeacherId = queryTeacherId;
	}
}
