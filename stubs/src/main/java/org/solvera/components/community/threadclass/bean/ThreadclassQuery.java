// Stand-in for the Solvera platform library: what thread classes to find.
package org.solvera.components.community.threadclass.bean;

import org.solvera.core.service.Query;

public class ThreadclassQuery extends Query<ThreadclassBean> {

	private String queryForumId;

	public String getQueryForumId() {
		return queryForumId;
	}

	public void setQueryForumId(String queryForumId) {
		this.queryForumId = queryForumId;
	}
}
