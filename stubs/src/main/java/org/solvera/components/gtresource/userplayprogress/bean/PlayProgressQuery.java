// Stand-in for the Solvera platform library: a user's play progress on a resource.
package org.solvera.components.gtresource.userplayprogress.bean;

import org.solvera.core.service.Query;

public class PlayProgressQuery extends Query<UserPlayProgressBean> {

	private String userId;

	private String resourceId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}
}
