// Stand-in for the Solvera platform library: what teachers of classes to find.
package org.solvera.components.gtclasses.classteacher.bean;

import org.solvera.core.service.Query;

public class ClassTeacherQuery extends Query<ClassTeacherBean> {

	private String queryClassId;

	private String queryTeacherId;

	public String getQueryClassId() {
		return queryClassId;
	}

	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}

	public String getQueryTeacherId() {
		return queryTeacherId;
	}

	public void setQueryTeacherId(String queryTeacherId) {
		this.queryTeacherId = queryTeacherId;
	}
}
