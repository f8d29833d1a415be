// Stand-in for the Solvera platform library: a course a user learns, its state, time and score (table ci_user_course).
package org.solvera.components.courseinfo.usercourse.bean;

import java.util.Date;
import java.util.List;

import org.solvera.components.courseinfo.unit.entity.Unit;

public class UserCourseBean {

	private String userCourseId;

	private String userId;

	private String courseId;

	private String courseName;

	private String courseType;

	/** 1 passed, 2 being learned */
	private Integer courseCheckState;

	/** seconds learned */
	private Long currentCourseTime;

	private Float currentScore;

	private Date beginLearnTime;

	private Date lastLearnTime;

	/** when the course was passed */
	private Date endLearnTime;

	/** the units shown with the course */
	private List<Unit> unitList;

	public String getUserCourseId() {
		return userCourseId;
	}

	public void setUserCourseId(String userCourseId) {
		this.userCourseId = userCourseId;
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

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getCourseType() {
		return courseType;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public Integer getCourseCheckState() {
		return courseCheckState;
	}

	public void setCourseCheckState(Integer courseCheckState) {
		this.courseCheckState = courseCheckState;
	}

	public Long getCurrentCourseTime() {
		return currentCourseTime;
	}

	public void setCurrentCourseTime(Long currentCourseTime) {
		this.currentCourseTime = currentCourseTime;
	}

	public Float getCurrentScore() {
		return currentScore;
	}

	public void setCurrentScore(Float currentScore) {
		this.currentScore = currentScore;
	}

	public Date getBeginLearnTime() {
		return beginLearnTime;
	}

	public void setBeginLearnTime(Date beginLearnTime) {
		this.beginLearnTime = beginLearnTime;
	}

	public Date getLastLearnTime() {
		return lastLearnTime;
	}

	public void setLastLearnTime(Date lastLearnTime) {
		this.lastLearnTime = lastLearnTime;
	}

	public Date getEndLearnTime() {
		return endLearnTime;
	}

	public void setEndLearnTime(Date endLearnTime) {
		this.endLearnTime = endLearnTime;
	}

	public List<Unit> getUnitList() {
		return unitList;
	}

	public void setUnitList(List<Unit> unitList) {
		this.unitList = unitList;
	}
}
