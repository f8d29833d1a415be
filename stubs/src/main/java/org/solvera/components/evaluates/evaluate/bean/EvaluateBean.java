// Stand-in for the Solvera platform library: an evaluation that a user gives an object (a class, a course).
package org.solvera.components.evaluates.evaluate.bean;

import java.util.Date;

import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;

public class EvaluateBean {

	private String evaluateId;

	private String evaluateConfigId;

	private String evaluateCode;

	/** the object evaluated */
	private String evaluateOrgId;

	private String userId;

	private Integer evaluateScore;

	private String evaluateContent;

	private Date editTime;

	/** 1 published */
	private Integer publishState;

	/** the user who gave it */
	private BaseUserBean accountBean;

	public String getEvaluateId() {
		return evaluateId;
	}

	public void setEvaluateId(String evaluateId) {
		this.evaluateId = evaluateId;
	}

	public String getEvaluateConfigId() {
		return evaluateConfigId;
	}

	public void setEvaluateConfigId(String evaluateConfigId) {
		this.evaluateConfigId = evaluateConfigId;
	}

	public String getEvaluateCode() {
		return evaluateCode;
	}

	public void setEvaluateCode(String evaluateCode) {
		this.evaluateCode = evaluateCode;
	}

	public String getEvaluateOrgId() {
		return evaluateOrgId;
	}

	public void setEvaluateOrgId(String evaluateOrgId) {
		this.evaluateOrgId = evaluateOrgId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getEvaluateScore() {
		return evaluateScore;
	}

	public void setEvaluateScore(Integer evaluateScore) {
		this.evaluateScore = evaluateScore;
	}

	public String getEvaluateContent() {
		return evaluateContent;
	}

	public void setEvaluateContent(String evaluateContent) {
		this.evaluateContent = evaluateContent;
	}

	public Date getEditTime() {
		return editTime;
	}

	public void setEditTime(Date editTime) {
		this.editTime = editTime;
	}

	public Integer getPublishState() {
		return publishState;
	}

	public void setPublishState(Integer publishState) {
		this.publishState = publishState;
	}

	public BaseUserBean getAccountBean() {
		return accountBean;
	}

	public void setAccountBean(BaseUserBean accountBean) {
		this.accountBean = accountBean;
	}
}
