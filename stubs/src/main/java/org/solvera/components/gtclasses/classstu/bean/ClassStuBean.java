// Stand-in for the Solvera platform library: a student of a class.
package org.solvera.components.gtclasses.classstu.bean;

import java.util.Date;

public class ClassStuBean {

	private String classStuId;

	private String classId;

	private String userId;

	/** the users to add to the class */
	private String[] stuIds;

	/** 1 let in, 2 waits to be let in */
	private Integer verifyState;

	/** 1 passed, 2 not yet */
	private Integer passState;

	private Float endScore;

	private Date entryTime;

	private String organizationId;

	private String organizationName;

	private String userName;

	private String name;

	private String headPhoto;

	/** the course learned last (a class's learning) */
	private String courseId;

	private String courseName;

	private Date lastLearnTime;

	public String getClassStuId() {
		return classStuId;
	}

	public void setClassStuId(String classStuId) {
		this.classStuId = classStuId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String[] getStuIds() {
		return stuIds;
	}

	public void setStuIds(String[] stuIds) {
		this.stuIds = stuIds;
	}

	public Integer getVerifyState() {
		return verifyState;
	}

	public void setVerifyState(Integer verifyState) {
		this.verifyState = verifyState;
	}

	public Integer getPassState() {
		return passState;
	}

	public void setPassState(Integer passState) {
		this.passState = passState;
	}

	public Float getEndScore() {
		return endScore;
	}

	public void setEndScore(Float endScore) {
		this.endScore = endScore;
	}

	public Date getEntryTime() {
		return entryTime;
	}

	public void setEntryTime(Date entryTime) {
		this.entryTime = entryTime;
	}

	public String getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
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

	public Date getLastLearnTime() {
		return lastLearnTime;
	}

	public void setLastLearnTime(Date lastLearnTime) {
		this.lastLearnTime = lastLearnTime;
	}
}
