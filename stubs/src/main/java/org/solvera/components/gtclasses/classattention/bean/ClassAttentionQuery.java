// Stand-in for the Solvera platform library: what notices of classes to find.
package org.solvera.components.gtclasses.classattention.bean;

import org.solvera.core.service.Query;

public class ClassAttentionQuery extends Query<ClassAttentionBean> {

	private String queryClassId;

	public String getQueryClassId() {
		return queryClassId;
	}

	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}
}
