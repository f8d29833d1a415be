// Stand-in for the Solvera platform library: what signing in finds for a sign-in name.
package org.solvera.components.userinfo.login.bean;

public class LoginAuthBean {

	private String accountId;

	private String userId;

	private String loginAccount;

	private String userName;

	/** 1 usable, 2 disabled */
	private Integer accountState;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getAccountState() {
		return accountState;
	}

	public void setAccountState(Integer accountState) {
		this.accountState = accountState;
	}
}
