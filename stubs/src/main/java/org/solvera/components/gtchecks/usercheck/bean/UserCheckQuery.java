// Stand-in for the Solvera platform library: whose checks to find.
package org.solvera.components.gtchecks.usercheck.bean;

import org.solvera.core.service.Query;

public class UserCheckQuery extends Query<UserCheckBean> {

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
