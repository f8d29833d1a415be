// Stand-in for the Solvera platform library: what posts to find.
package org.solvera.components.community.post.bean;

import org.solvera.core.service.Query;

public class PostQuery extends Query<PostBean> {

	private String queryThreadId;

	public String getQueryThreadId() {
		return queryThreadId;
	}

	public void setQueryThreadId(String queryThreadId) {
		this.queryThreadId = queryThreadId;
	}
}
