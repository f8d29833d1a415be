// Stand-in for the Solvera platform library: an exam's rule, read from its JSON attachment.
package org.solvera.components.examtheme.exam.bean;

public class ExamRuleBean {

	/** attempts allowed; none or 0: no limit */
	private Integer examCount;

	/** minutes allowed; none or 0: no limit */
	private Integer examDuration;

	/** the score that passes */
	private Double passScore;

	public Integer getExamCount() {
		return examCount;
	}

	public void setExamCount(Integer examCount) {
		this.examCount = examCount;
	}

	public Integer getExamDuration() {
		return examDuration;
	}

	public void setExamDuration(Integer examDuration) {
		this.examDuration = examDuration;
	}

	public Double getPassScore() {
		return passScore;
	}

	public void setPassScore(Double passScore) {
		this.passScore = passScore;
	}
}
