// Stand-in for the Solvera platform library: a student's attendance under a rule: when and how the student signed in and out.
package org.solvera.components.signature.attendancestu.bean;

import java.util.Date;

public class AttendanceStuBean {

	private String ruleId;

	private String stuId;

	private Date attendanceDate;

	private Date createTime;

	/** 1 on time, 2 late */
	private Integer signInState;

	private Date signInTime;

	/** 4 at sign-in; on signing out 3 (early) before the window, 1 (on time) in it */
	private Integer signOutState;

	private Date signOutTime;

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public String getStuId() {
		return stuId;
	}

	public void setStuId(String stuId) {
		this.stuId = stuId;
	}

	public Date getAttendanceDate() {
		return attendanceDate;
	}

	public void setAttendanceDate(Date attendanceDate) {
		this.attendanceDate = attendanceDate;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getSignInState() {
		return signInState;
	}

	public void setSignInState(Integer signInState) {
		this.signInState = signInState;
	}

	public Date getSignInTime() {
		return signInTime;
	}

	public void setSignInTime(Date signInTime) {
		this.signInTime = signInTime;
	}

	public Integer getSignOutState() {
		return signOutState;
	}

	public void setSignOutState(Integer signOutState) {
		this.signOutState = signOutState;
	}

	public Date getSignOutTime() {
		return signOutTime;
	}

	public void setSignOutTime(Date signOutTime) {
		this.signOutTime = signOutTime;
	}
}
