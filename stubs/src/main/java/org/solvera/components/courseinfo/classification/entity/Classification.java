// Stand-in for the Solvera platform library: a course's link to a classification.
package org.solvera.components.courseinfo.classification.entity;

public class Classification {

	private String courseId;

	private String classifyId;

	/** the classification's ancestor on the second level */
	private String secondClassifyId;

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}

	public String getSecondClassifyId() {
		return secondClassifyId;
	}

	public void setSecondClassifyId(String secondClassifyId) {
		this.secondClassifyId = secondClassifyId;
	}
}
