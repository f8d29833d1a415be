// Stand-in for the Solvera platform library: whose lessons to find.
package org.solvera.components.gtclasses.facecoursearrangement.bean;

import org.solvera.core.service.Query;

public class FaceCourseArrangementQuery extends Query<FaceCourseArrangementBean> {

	private String queryClassId;

	public String getQueryClassId() {
		return queryClassId;
	}

	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}
}
