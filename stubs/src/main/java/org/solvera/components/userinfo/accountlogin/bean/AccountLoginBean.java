// Stand-in for the Solvera platform library: one name an account signs in with, and its way (1 account name, 2 mobile phone, 5 WeChat).
package org.solvera.components.userinfo.accountlogin.bean;

import java.util.Date;

public class AccountLoginBean {

	private String accountLoginId;

	private String accountId;

	private String loginAccount;

	private String loginWay;

	private Date createTime;

	public String getAccountLoginId() {
		return accountLoginId;
	}

	public void setAccountLoginId(String accountLoginId) {
		this.accountLoginId = accountLoginId;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public String getLoginWay() {
		return loginWay;
	}

	public void setLoginWay(String loginWay) {
		this.loginWay = loginWay;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
