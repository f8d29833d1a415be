// Stand-in for the Solvera platform library: what posts of class discussions to find.
package org.solvera.components.gtclasses.classdiscuss.bean;

import org.solvera.core.service.Query;

public class ClassDiscussQuery extends Query<ClassDiscussBean> {

	private String queryClassId;

	private String queryEventId;

	private Integer queryVerifyState;

	public String getQueryClassId() {
		return queryClassId;
	}

	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}

	public String getQueryEventId() {
		return queryEventId;
	}

	public void setQueryEventId(String queryEventId) {
		this.queryEventId = queryEventId;
	}

	public Integer getQueryVerifyState() {
		return queryVerifyState;
	}

	public void setQueryVerifyState(Integer queryVerifyState) {
		this.queryVerifyState = queryVerifyState;
	}
}
