// Stand-in for the Solvera platform library: a user's details, with the account they sign in with.
package org.solvera.components.userinfo.baseuser.bean;

import java.util.Date;
import org.solvera.components.userinfo.account.bean.AccountBean;

public class BaseUserBean {

	private String userId;

	private String accountId;

	/** the account's user name */
	private String userName;

	private String name;

	private String nickName;

	private Integer sex;

	private String email;

	private String mobilePhone;

	/** 1 the mobile phone is bound, 2 not */
	private Integer phoneIsBind;

	/** attachment id of the head photo */
	private String headPhoto;

	private String userIdCode;

	private Date createTime;

	/** the user's organization, filled by the caller */
	private String optId;

	private String optName;

	/** the user's account; a password set here is stored, an empty one kept */
	private AccountBean userAccount;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public Integer getPhoneIsBind() {
		return phoneIsBind;
	}

	public void setPhoneIsBind(Integer phoneIsBind) {
		this.phoneIsBind = phoneIsBind;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public String getUserIdCode() {
		return userIdCode;
	}

	public void setUserIdCode(String userIdCode) {
		this.userIdCode = userIdCode;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getOptId() {
		return optId;
	}

	public void setOptId(String optId) {
		this.optId = optId;
	}

	public String getOptName() {
		return optName;
	}

	public void setOptName(String optName) {
		this.optName = optName;
	}

	public AccountBean getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(AccountBean userAccount) {
		this.userAccount = userAccount;
	}
}
