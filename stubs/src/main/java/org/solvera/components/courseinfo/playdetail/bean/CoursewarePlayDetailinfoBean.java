// Stand-in for the Solvera platform library: a user's play of a courseware, from start to end (table ci_courseware_play_detail).
package org.solvera.components.courseinfo.playdetail.bean;

import java.util.Date;

public class CoursewarePlayDetailinfoBean {

	private String playDetailId;

	private String userId;

	private String courseId;

	private String unitId;

	private String coursewareId;

	private Date playStartTime;

	private Date playEndTime;

	/** seconds */
	private Integer playLength;

	public String getPlayDetailId() {
		return playDetailId;
	}

	public void setPlayDetailId(String playDetailId) {
		this.playDetailId = playDetailId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getCoursewareId() {
		return coursewareId;
	}

	public void setCoursewareId(String coursewareId) {
		this.coursewareId = coursewareId;
	}

	public Date getPlayStartTime() {
		return playStartTime;
	}

	public void setPlayStartTime(Date playStartTime) {
		this.playStartTime = playStartTime;
	}

	public Date getPlayEndTime() {
		return playEndTime;
	}

	public void setPlayEndTime(Date playEndTime) {
		this.playEndTime = playEndTime;
	}

	public Integer getPlayLength() {
		return playLength;
	}

	public void setPlayLength(Integer playLength) {
		this.playLength = playLength;
	}
}
