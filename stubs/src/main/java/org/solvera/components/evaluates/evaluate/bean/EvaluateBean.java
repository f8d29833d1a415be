// Stand-in for the Solvera platform library: one user's evaluation of an object on one evaluation item.
package org.solvera.components.evaluates.evaluate.bean;

import java.util.Date;

import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;

public class EvaluateBean {

	private String evaluateId;

	/** the evaluation item */
	private String evaluateConfigId;

	/** the evaluated object: a course, a commodity, a class */
	private String evaluateOrgId;

	private String userId;

	private Integer evaluateScore;

	/** the review text */
	private String evaluateContent;

	/** 1: published */
	private Integer publishState;

	private Date editTime;

	/** the author */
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

	public Integer getPublishState() {
		return publishState;
	}

	public void setPublishState(Integer publishState) {
		this.publishState = publishState;
	}

	public Date getEditTime() {
		return editTime;
	}

	public void setEditTime(Date editTime) {
		this.editTime = editTime;
	}

	public BaseUserBean getAccountBean() {
		return accountBean;
	}

	public void setAccountBean(BaseUserBean accountBean) {
		this.accountBean = accountBean;
	}
}
