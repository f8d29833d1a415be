// Stand-in for the Solvera platform library: the query of accounts.
package org.solvera.components.userinfo.account.bean;

import org.solvera.core.service.Query;

public class AccountQuery extends Query<AccountBean> {

	private String queryUserName;

	public String getQueryUserName() {
		return queryUserName;
	}

	public void setQueryUserName(String queryUserName) {
		this.queryUserName = queryUserName;
	}
}
