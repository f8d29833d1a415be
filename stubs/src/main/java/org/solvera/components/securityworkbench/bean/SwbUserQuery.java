// Stand-in for the Solvera platform library: the query of the workbench's administrators.
package org.solvera.components.securityworkbench.bean;

import org.solvera.core.service.Query;

public class SwbUserQuery extends Query<SwbUserEntity> {

	private String queryUserName;

	public String getQueryUserName() {
		return queryUserName;
	}

	public void setQueryUserName(String queryUserName) {
		this.queryUserName = queryUserName;
	}
}
