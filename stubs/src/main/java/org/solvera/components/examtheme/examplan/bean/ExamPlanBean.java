// Stand-in for the Solvera platform library: an exam that an object (a class) holds.
package org.solvera.components.examtheme.examplan.bean;

import java.util.Date;

public class ExamPlanBean {

	private String examPlanId;

	private String examName;

	/** the object (class) that holds the exam */
	private String orgSrcId;

	/** 2 published, 3 under way, 4 ended */
	private Integer publishState;

	private Date beginTime;

	private Date endTime;

	public String getExamPlanId() {
		return examPlanId;
	}

	public void setExamPlanId(String examPlanId) {
		this.examPlanId = examPlanId;
	}

	public String getExamName() {
		return examName;
	}

	public void setExamName(String examName) {
		this.examName = examName;
	}

	public String getOrgSrcId() {
		return orgSrcId;
	}

	public void setOrgSrcId(String orgSrcId) {
		this.orgSrcId = orgSrcId;
	}

	public Integer getPublishState() {
		return publishState;
	}

	public void setPublishState(Integer publishState) {
		this.publishState = publishState;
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
}
