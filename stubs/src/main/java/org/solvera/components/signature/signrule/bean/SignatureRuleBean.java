// Stand-in for the Solvera platform library: a class's rule for signing in: its sign-in and sign-out windows, or how often a day one may sign in.
package org.solvera.components.signature.signrule.bean;

import java.util.Date;

public class SignatureRuleBean {

	private String ruleId;

	/** the class the rule is for */
	private String applicationCode;

	/** 0 ended (SignatureConstant.ACTIVE_STATE_O), 1 in use */
	private Integer activeState;

	private Date signInBeginTime;

	private Date signInEndTime;

	private Date signOutBeginTime;

	private Date signOutEndTime;

	/** the most sign-ins a day, 0 for any number */
	private int singleSignTimes;

	/** minutes between two sign-ins, 0 for none */
	private int signIntervalTime;

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public String getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
	}

	public Integer getActiveState() {
		return activeState;
	}

	public void setActiveState(Integer activeState) {
		this.activeState = activeState;
	}

	public Date getSignInBeginTime() {
		return signInBeginTime;
	}

	public void setSignInBeginTime(Date signInBeginTime) {
		this.signInBeginTime = signInBeginTime;
	}

	public Date getSignInEndTime() {
		return signInEndTime;
	}

	public void setSignInEndTime(Date signInEndTime) {
		this.signInEndTime = signInEndTime;
	}

	public Date getSignOutBeginTime() {
		return signOutBeginTime;
	}

	public void setSignOutBeginTime(Date signOutBeginTime) {
		this.signOutBeginTime = signOutBeginTime;
	}

	public Date getSignOutEndTime() {
		return signOutEndTime;
	}

	public void setSignOutEndTime(Date signOutEndTime) {
		this.signOutEndTime = signOutEndTime;
	}

	public int getSingleSignTimes() {
		return singleSignTimes;
	}

	public void setSingleSignTimes(int singleSignTimes) {
		this.singleSignTimes = singleSignTimes;
	}

	public int getSignIntervalTime() {
		return signIntervalTime;
	}

	public void setSignIntervalTime(int signIntervalTime) {
		this.signIntervalTime = signIntervalTime;
	}
}
