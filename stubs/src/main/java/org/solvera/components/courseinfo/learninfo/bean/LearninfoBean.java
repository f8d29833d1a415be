// Stand-in for the Solvera platform library: a learning record: a user played a unit of a course from access to exit (table ci_learninfo).
package org.solvera.components.courseinfo.learninfo.bean;

import java.util.Date;

public class LearninfoBean {

	private String learninfoId;

	private String userId;

	private String courseId;

	private String unitId;

	/** 1 an online class */
	private Integer sourceType;

	private String sourceId;

	/** public_course: the online course list */
	private String courseLearnSource;

	/** 1 the portal, 2 the app */
	private Integer terminal;

	private Date accessTime;

	private Date exitTime;

	/** seconds from access to exit */
	private Integer learnTime;

	public String getLearninfoId() {
		return learninfoId;
	}

	public void setLearninfoId(String learninfoId) {
		this.learninfoId = learninfoId;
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

	public Integer getSourceType() {
		return sourceType;
	}

	public void setSourceType(Integer sourceType) {
		this.sourceType = sourceType;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getCourseLearnSource() {
		return courseLearnSource;
	}

	public void setCourseLearnSource(String courseLearnSource) {
		this.courseLearnSource = courseLearnSource;
	}

	public Integer getTerminal() {
		return terminal;
	}

	public void setTerminal(Integer terminal) {
		this.terminal = terminal;
	}

	public Date getAccessTime() {
		return accessTime;
	}

	public void setAccessTime(Date accessTime) {
		this.accessTime = accessTime;
	}

	public Date getExitTime() {
		return exitTime;
	}

	public void setExitTime(Date exitTime) {
		this.exitTime = exitTime;
	}

	public Integer getLearnTime() {
		return learnTime;
	}

	public void setLearnTime(Integer learnTime) {
		this.learnTime = learnTime;
	}
}
