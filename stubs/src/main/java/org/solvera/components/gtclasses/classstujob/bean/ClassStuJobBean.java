// Stand-in for the Solvera platform library: a student's handed-in homework.
package org.solvera.components.gtclasses.classstujob.bean;

import java.util.Date;

public class ClassStuJobBean {

	private String id;

	private String homeworkId;

	private String stuId;

	private String stuName;

	/** 1 handed in */
	private Integer homeworkState;

	private Date submitTime;

	private String attId;

	private String attName;

	/** the teacher's */
	private String comment;

	/** the teacher's */
	private Float score;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHomeworkId() {
		return homeworkId;
	}

	public void setHomeworkId(String homeworkId) {
		this.homeworkId = homeworkId;
	}

	public String getStuId() {
		return stuId;
	}

	public void setStuId(String stuId) {
		this.stuId = stuId;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public Integer getHomeworkState() {
		return homeworkState;
	}

	public void setHomeworkState(Integer homeworkState) {
		this.homeworkState = homeworkState;
	}

	public Date getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(Date submitTime) {
		this.submitTime = submitTime;
	}

	public String getAttId() {
		return attId;
	}

	public void setAttId(String attId) {
		this.attId = attId;
	}

	public String getAttName() {
		return attName;
	}

	public void setAttName(String attName) {
		this.attName = attName;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}
}
