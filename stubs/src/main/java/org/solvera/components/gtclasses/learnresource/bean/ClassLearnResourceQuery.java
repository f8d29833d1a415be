// Stand-in for the Solvera platform library: what learning files of classes to find.
package org.solvera.components.gtclasses.learnresource.bean;

import org.solvera.core.service.Query;

public class ClassLearnResourceQuery extends Query<ClassLearnResourceBean> {

	private String queryClassId;

	public String getQueryClassId() {
		return queryClassId;
	}

	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}
}
