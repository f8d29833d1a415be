// Stand-in for the Solvera platform library: a certificate given to a user, for a class where it was gained in one.
package org.solvera.components.certificate.stu.bean;

import java.util.Date;

public class CertificateStuBean {

	private String certificateStuId;

	private String userId;

	private String certificateName;

	private Date issueTime;

	/** the class it was gained in, or null */
	private String classId;

	private String className;

	/** its classification */
	private String classifyId;

	public String getCertificateStuId() {
		return certificateStuId;
	}

	public void setCertificateStuId(String certificateStuId) {
		this.certificateStuId = certificateStuId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCertificateName() {
		return certificateName;
	}

	public void setCertificateName(String certificateName) {
		this.certificateName = certificateName;
	}

	public Date getIssueTime() {
		return issueTime;
	}

	public void setIssueTime(Date issueTime) {
		this.issueTime = issueTime;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}
}
