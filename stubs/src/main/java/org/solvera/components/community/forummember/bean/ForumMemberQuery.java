// Stand-in for the Solvera platform library: what forum members to find.
package org.solvera.components.community.forummember.bean;

import org.solvera.core.service.Query;

public class ForumMemberQuery extends Query<ForumMemberBean> {

	private String queryForumId;

	public String getQueryForumId() {
		return queryForumId;
	}

	public void setQueryForumId(String queryForumId) {
		this.queryForumId = queryForumId;
	}
}
