// Stand-in for the Solvera platform library: an account, its user name, password and state (1 usable, 2 disabled).
package org.solvera.components.userinfo.account.bean;

import java.util.Date;
import java.util.List;

import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class AccountBean {

	private String accountId;

	private String userName;

	private String password;

	private Integer accountState;

	private Date createTime;

	/** the user's details at registration (name, nick name, mobile phone, ...) */
	private BaseUserBean baseUser;

	/** the names the account signs in with, filled by findAccountById */
	private List<AccountLoginBean> accountLoginList;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@JsonIgnore
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Integer getAccountState() {
		return accountState;
	}

	public void setAccountState(Integer accountState) {
		this.accountState = accountState;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public BaseUserBean getBaseUser() {
		return baseUser;
	}

	public void setBaseUser(BaseUserBean baseUser) {
		this.baseUser = baseUser;
	}

	public List<AccountLoginBean> getAccountLoginList() {
		return accountLoginList;
	}

	public void setAccountLoginList(List<AccountLoginBean> accountLoginList) {
		this.accountLoginList = accountLoginList;
	}
}
