// Stand-in for the Solvera platform library: the query of an account's sign-in names.
package org.solvera.components.userinfo.accountlogin.bean;

import org.solvera.core.service.Query;

public class AccountLoginQuery extends Query<AccountLoginBean> {

	private String queryAccountId;

	private String queryLoginWay;

	public String getQueryAccountId() {
		return queryAccountId;
	}

	public void setQueryAccountId(String queryAccountId) {
		this.queryAccountId = queryAccountId;
	}

	public String getQueryLoginWay() {
		return queryLoginWay;
	}

	public void setQueryLoginWay(String queryLoginWay) {
		this.queryLoginWay = queryLoginWay;
	}
}
