// Stand-in for the Solvera platform library: a file that a class gives its students to learn.
package org.solvera.components.gtclasses.learnresource.bean;

import java.util.Date;

public class ClassLearnResourceBean {

	private String resourceId;

	private String classId;

	private String resourceName;

	private String resAttrId;

	private Integer resAttrSize;

	private String resAttrSuf;

	private Date uploadTime;

	private String uploadUser;

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getResAttrId() {
		return resAttrId;
	}

	public void setResAttrId(String resAttrId) {
		this.resAttrId = resAttrId;
	}

	public Integer getResAttrSize() {
		return resAttrSize;
	}

	public void setResAttrSize(Integer resAttrSize) {
		this.resAttrSize = resAttrSize;
	}

	public String getResAttrSuf() {
		return resAttrSuf;
	}

	public void setResAttrSuf(String resAttrSuf) {
		this.resAttrSuf = resAttrSuf;
	}

	public Date getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
	}

	public String getUploadUser() {
		return uploadUser;
	}

	public void setUploadUser(String uploadUser) {
		this.uploadUser = uploadUser;
	}
}
