// Stand-in for the Solvera platform library: what students of classes to find.
package org.solvera.components.gtclasses.classstu.bean;

import org.solvera.core.service.Query;

public class ClassStuQuery extends Query<ClassStuBean> {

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
