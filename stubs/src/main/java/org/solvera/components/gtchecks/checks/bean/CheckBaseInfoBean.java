// Stand-in for the Solvera platform library: a check, a task whose targets users fulfil by learning (table ck_check_base_info).
package org.solvera.components.gtchecks.checks.bean;

import java.util.Date;

public class CheckBaseInfoBean {

	private Integer checkId;

	private String checkName;

	private Date checkBeginTime;

	private Date checkEndTime;

	/** 1 time-limited */
	private Integer isTime;

	/** 1 in force */
	private Integer activeState;

	/** 1 published */
	private Integer publishState;

	/** the required value of the elective courses */
	private Integer courseElectiveTarget;

	/** of the required courses */
	private Integer courseRequiredTarget;

	/** of the online classes */
	private Integer classOnlineTarget;

	/** of the face-to-face classes */
	private Integer classOfflineTarget;

	/** the required values of the targets summed */
	private Integer sumScoreTarget;

	public Integer getCheckId() {
		return checkId;
	}

	public void setCheckId(Integer checkId) {
		this.checkId = checkId;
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

	public Integer getIsTime() {
		return isTime;
	}

	public void setIsTime(Integer isTime) {
		this.isTime = isTime;
	}

	public Integer getActiveState() {
		return activeState;
	}

	public void setActiveState(Integer activeState) {
		this.activeState = activeState;
	}

	public Integer getPublishState() {
		return publishState;
	}

	public void setPublishState(Integer publishState) {
		this.publishState = publishState;
	}

	public Integer getCourseElectiveTarget() {
		return courseElectiveTarget;
	}

	public void setCourseElectiveTarget(Integer courseElectiveTarget) {
		this.courseElectiveTarget = courseElectiveTarget;
	}

	public Integer getCourseRequiredTarget() {
		return courseRequiredTarget;
	}

	public void setCourseRequiredTarget(Integer courseRequiredTarget) {
		this.courseRequiredTarget = courseRequiredTarget;
	}

	public Integer getClassOnlineTarget() {
		return classOnlineTarget;
	}

	public void setClassOnlineTarget(Integer classOnlineTarget) {
		this.classOnlineTarget = classOnlineTarget;
	}

	public Integer getClassOfflineTarget() {
		return classOfflineTarget;
	}

	public void setClassOfflineTarget(Integer classOfflineTarget) {
		this.classOfflineTarget = classOfflineTarget;
	}

	public Integer getSumScoreTarget() {
		return sumScoreTarget;
	}

	public void setSumScoreTarget(Integer sumScoreTarget) {
		this.sumScoreTarget = sumScoreTarget;
	}
}
