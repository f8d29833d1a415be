// Stand-in for the Solvera platform library: what threads to find.
package org.solvera.components.community.thread.bean;

import org.solvera.core.service.Query;

public class ThreadQuery extends Query<ThreadBean> {

	private String queryForumId;

	private String queryThreadclassId;

	public String getQueryForumId() {
		return queryForumId;
	}

	public void setQueryForumId(String queryForumId) {
		this.queryForumId = queryForumId;
	}

	public String getQueryThreadclassId() {
		return queryThreadclassId;
	}

	public void setQueryThreadclassId(String queryThreadclassId) {
		this.queryThreadclassId = queryThreadclassId;
	}
}
