// Stand-in for the Solvera platform library: query of the resources a user played.
package org.solvera.components.gtresource.userresource.bean;

import org.solvera.components.gtresource.resource.entity.ResourceInfo;
import org.solvera.core.service.Query;

public class UserResourceQuery extends Query<ResourceInfo> {

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
