// Stand-in for the Solvera platform library: an exam record: one attempt of a student at a paper.
package org.solvera.components.examtheme.exam.bean.dto;

import java.util.Date;
import org.solvera.components.examtheme.exam.bean.ExamRuleBean;

public class RecordDto {

	private String recordId;

	private String paperId;

	private String studentId;

	/** exem_exem: an exam plan's; other types for the courses' unit exams */
	private String examType;

	/** 0 open, 1 submitted */
	private Integer examState;

	private Double score;

	/** 1 passed the rule's pass score */
	private Integer isPass;

	/** seconds */
	private Integer usedTime;

	private Date beginTime;

	private Date submitTime;

	/** the rule the record was opened under */
	private ExamRuleBean examRuleBean;

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getPaperId() {
		return paperId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getExamType() {
		return examType;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}

	public Integer getExamState() {
		return examState;
	}

	public void setExamState(Integer examState) {
		this.examState = examState;
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public Integer getIsPass() {
		return isPass;
	}

	public void setIsPass(Integer isPass) {
		this.isPass = isPass;
	}

	public Integer getUsedTime() {
		return usedTime;
	}

	public void setUsedTime(Integer usedTime) {
		this.usedTime = usedTime;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Date getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(Date submitTime) {
		this.submitTime = submitTime;
	}

	public ExamRuleBean getExamRuleBean() {
		return examRuleBean;
	}

	public void setExamRuleBean(ExamRuleBean examRuleBean) {
		this.examRuleBean = examRuleBean;
	}
}
