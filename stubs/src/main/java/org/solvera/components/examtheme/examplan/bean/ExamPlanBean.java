// Stand-in for the Solvera platform library: an exam plan: which paper, by which rule, when, for whom.
package org.solvera.components.examtheme.examplan.bean;

import java.util.Date;

public class ExamPlanBean {

	private String examPlanId;

	private String examPlanName;

	private String examDesc;

	private String examPaperId;

	/** id of the attachment that holds the plan's rule as JSON (ExamRuleBean) */
	private String examRule;

	private Date beginTime;

	private Date endTime;

	/** 1 not published, 2 published and not begun, 3 under way, 4 ended, 5 closed */
	private Integer publishState;

	/** exam_default: from the exam management; exam_class: a class's plan */
	private String examSource;

	/** the class of a class's plan */
	private String orgSrcId;

	public String getExamPlanId() {
		return examPlanId;
	}

	public void setExamPlanId(String examPlanId) {
		this.examPlanId = examPlanId;
	}

	public String getExamPlanName() {
		return examPlanName;
	}

	public void setExamPlanName(String examPlanName) {
		this.examPlanName = examPlanName;
	}

	public String getExamDesc() {
		return examDesc;
	}

	public void setExamDesc(String examDesc) {
		this.examDesc = examDesc;
	}

	public String getExamPaperId() {
		return examPaperId;
	}

	public void setExamPaperId(String examPaperId) {
		this.examPaperId = examPaperId;
	}

	public String getExamRule() {
		return examRule;
	}

	public void setExamRule(String examRule) {
		this.examRule = examRule;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Integer getPublishState() {
		return publishState;
	}

	public void setPublishState(Integer publishState) {
		this.publishState = publishState;
	}

	public String getExamSource() {
		return examSource;
	}

	public void setExamSource(String examSource) {
		this.examSource = examSource;
	}

	public String getOrgSrcId() {
		return orgSrcId;
	}

	public void setOrgSrcId(String orgSrcId) {
		this.orgSrcId = orgSrcId;
	}
}
