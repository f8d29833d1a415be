// Stand-in for the Solvera platform library: homework of a class.
package org.solvera.components.gtclasses.classhomework.bean;

import java.util.Date;

public class ClassHomeworkBean {

	private String homeworkId;

	private String classId;

	private String homeworkName;

	private String homeworkContent;

	private Date deadline;

	/** the user's: 1 handed in */
	private Integer homeworkState;

	public String getHomeworkId() {
		return homeworkId;
	}

	public void setHomeworkId(String homeworkId) {
		this.homeworkId = homeworkId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getHomeworkName() {
		return homeworkName;
	}

	public void setHomeworkName(String homeworkName) {
		this.homeworkName = homeworkName;
	}

	public String getHomeworkContent() {
		return homeworkContent;
	}

	public void setHomeworkContent(String homeworkContent) {
		this.homeworkContent = homeworkContent;
	}

	public Date getDeadline() {
		return deadline;
	}

	public void setDeadline(Date deadline) {
		this.deadline = deadline;
	}

	public Integer getHomeworkState() {
		return homeworkState;
	}

	public void setHomeworkState(Integer homeworkState) {
		this.homeworkState = homeworkState;
	}
}
