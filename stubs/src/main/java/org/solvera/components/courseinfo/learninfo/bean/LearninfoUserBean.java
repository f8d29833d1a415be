// Stand-in for the Solvera platform library: a user's learning in a course and the unit played last.
package org.solvera.components.courseinfo.learninfo.bean;

import java.util.Date;
import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;

public class LearninfoUserBean {

	private String learninfoUserId;

	private String userId;

	private String courseId;

	private String unitId;

	private Date lastLearnTime;

	private BaseUserBean userBean;

	private CourseBean course;

	/** the unit played last */
	private Unit unit;

	public String getLearninfoUserId() {
		return learninfoUserId;
	}

	public void setLearninfoUserId(String learninfoUserId) {
		this.learninfoUserId = learninfoUserId;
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

	public Date getLastLearnTime() {
		return lastLearnTime;
	}

	public void setLastLearnTime(Date lastLearnTime) {
		this.lastLearnTime = lastLearnTime;
	}

	public BaseUserBean getUserBean() {
		return userBean;
	}

	public void setUserBean(BaseUserBean userBean) {
		this.userBean = userBean;
	}

	public CourseBean getCourse() {
		return course;
	}

	public void setCourse(CourseBean course) {
		this.course = course;
	}

	public Unit getUnit() {
		return unit;
	}

	public void setUnit(Unit unit) {
		this.unit = unit;
	}
}
