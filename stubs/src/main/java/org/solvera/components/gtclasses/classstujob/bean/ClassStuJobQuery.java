// Stand-in for the Solvera platform library: what handed-in homework to find.
package org.solvera.components.gtclasses.classstujob.bean;

import org.solvera.core.service.Query;

public class ClassStuJobQuery extends Query<ClassStuJobBean> {

	private String queryHomeworkId;

	public String getQueryHomeworkId() {
		return queryHomeworkId;
	}

	public void setQueryHomeworkId(String queryHomeworkId) {
		this.queryHomeworkId = queryHomeworkId;
	}
}
