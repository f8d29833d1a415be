// Stand-in for the Solvera platform library: an exam or exercise unit's exam (table ci_unit_exam).
package org.solvera.components.courseinfo.unitexam.bean;

public class UnitExamBean {

	private String unitExamId;

	private String unitExamName;

	private String examPaperId;

	/** the attachment that holds the exam's rule, a JSON object */
	private String examRule;

	public String getUnitExamId() {
		return unitExamId;
	}

	public void setUnitExamId(String unitExamId) {
		this.unitExamId = unitExamId;
	}

	public String getUnitExamName() {
		return unitExamName;
	}

	public void setUnitExamName(String unitExamName) {
		this.unitExamName = unitExamName;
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
}
