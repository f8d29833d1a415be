// Stand-in for the Solvera platform library: how many courses a user learns and has passed, and the time learned.
package org.solvera.components.courseinfo.usercourse.bean;

public class CountUserCourse {

	private Integer courseNum;

	private Integer passCourseNum;

	private Integer learningCourseNum;

	/** seconds learned in these courses */
	private Long courseTime;

	/** seconds learned in all learning records */
	private Long systemTotalTime;

	public Integer getCourseNum() {
		return courseNum;
	}

	public void setCourseNum(Integer courseNum) {
		this.courseNum = courseNum;
	}

	public Integer getPassCourseNum() {
		return passCourseNum;
	}

	public void setPassCourseNum(Integer passCourseNum) {
		this.passCourseNum = passCourseNum;
	}

	public Integer getLearningCourseNum() {
		return learningCourseNum;
	}

	public void setLearningCourseNum(Integer learningCourseNum) {
		this.learningCourseNum = learningCourseNum;
	}

	public Long getCourseTime() {
		return courseTime;
	}

	public void setCourseTime(Long courseTime) {
		this.courseTime = courseTime;
	}

	public Long getSystemTotalTime() {
		return systemTotalTime;
	}

	public void setSystemTotalTime(Long systemTotalTime) {
		this.systemTotalTime = systemTotalTime;
	}
}
