// Stand-in for the Solvera platform library: what events of classes to find.
package org.solvera.components.gtclasses.classevent.bean;

import org.solvera.core.service.Query;

public class ClassEventQuery extends Query<ClassEventBean> {

	private String queryClassId;

	private String teacherId;

	public String getQueryClassId() {
		return queryClassId;
	}

	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}
}
