// Stand-in for the Solvera platform library: what homework to find.
package org.solvera.components.gtclasses.classhomework.bean;

import org.solvera.core.service.Query;

public class ClassHomeworkQuery extends Query<ClassHomeworkBean> {

	private String queryClassId;

	private String queryUserId;

	public String getQueryClassId() {
		return queryClassId;
	}

	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}
}
