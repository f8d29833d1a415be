// Stand-in for the Solvera platform library: a check that a user drew, with the check's name and times (table ck_user_check).
package org.solvera.components.gtchecks.usercheck.bean;

import java.util.Date;

public class UserCheckBean {

	private Integer userCheckId;

	private Integer checkId;

	private String userId;

	/** such as 40% */
	private String checkProgress;

	/** 1 passed, 2 not */
	private Integer passState;

	private String checkName;

	private Date checkBeginTime;

	private Date checkEndTime;

	public Integer getUserCheckId() {
		return userCheckId;
	}

	public void setUserCheckId(Integer userCheckId) {
		this.userCheckId = userCheckId;
	}

	public Integer getCheckId() {
		return checkId;
	}

	public void setCheckId(Integer checkId) {
		this.checkId = checkId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCheckProgress() {
		return checkProgress;
	}

	public void setCheckProgress(String checkProgress) {
		this.checkProgress = checkProgress;
	}

	public Integer getPassState() {
		return passState;
	}

	public void setPassState(Integer passState) {
		this.passState = passState;
	}

	public String getCheckName() {
		return checkName;
	}

	public void setCheckName(String checkName) {
		this.checkName = checkName;
	}

	public Date getCheckBeginTime() {
		return checkBeginTime;
	}

	public void setCheckBeginTime(Date checkBeginTime) {
		this.checkBeginTime = checkBeginTime;
	}

	public Date getCheckEndTime() {
		return checkEndTime;
	}

	public void setCheckEndTime(Date checkEndTime) {
		this.checkEndTime = checkEndTime;
	}
}
