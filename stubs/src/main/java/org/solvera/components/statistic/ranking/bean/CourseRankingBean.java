// Stand-in for the Solvera platform library: a course's place in the ranking by learners.
package org.solvera.components.statistic.ranking.bean;

public class CourseRankingBean {

	private String courseId;

	private String courseName;

	/** the users who chose the course */
	private Integer learnerNum;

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

	public Integer getLearnerNum() {
		return learnerNum;
	}

	public void setLearnerNum(Integer learnerNum) {
		this.learnerNum = learnerNum;
	}
}
