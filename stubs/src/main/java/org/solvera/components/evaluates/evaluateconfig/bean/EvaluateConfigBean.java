// Stand-in for the Solvera platform library: what may be evaluated under a code, and out of how much.
package org.solvera.components.evaluates.evaluateconfig.bean;

public class EvaluateConfigBean {

	private String evaluateConfigId;

	/** the kind of object evaluated: COURSE, commodity, class_evaluate */
	private String evaluateCode;

	private String evaluateName;

	/** the full score */
	private Integer evaluateTotalScore;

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

	public String getEvaluateName() {
		return evaluateName;
	}

	public void setEvaluateName(String evaluateName) {
		this.evaluateName = evaluateName;
	}

	public Integer getEvaluateTotalScore() {
		return evaluateTotalScore;
	}

	public void setEvaluateTotalScore(Integer evaluateTotalScore) {
		this.evaluateTotalScore = evaluateTotalScore;
	}
}
