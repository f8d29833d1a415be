// Stand-in for the Solvera platform library: an evaluation item that the back office sets up under a code.
package org.solvera.components.evaluates.evaluateconfig.bean;

public class EvaluateConfigBean {

	private String evaluateConfigId;

	private String evaluateName;

	/** the kind of object evaluated: COURSE, commodity, class_evaluate */
	private String evaluateCode;

	/** the full score */
	private Integer evaluateTotalScore;

	public String getEvaluateConfigId() {
		return evaluateConfigId;
	}

	public void setEvaluateConfigId(String evaluateConfigId) {
		this.evaluateConfigId = evaluateConfigId;
	}

	public String getEvaluateName() {
		return evaluateName;
	}

	public void setEvaluateName(String evaluateName) {
		this.evaluateName = evaluateName;
	}

	public String getEvaluateCode() {
		return evaluateCode;
	}

	public void setEvaluateCode(String evaluateCode) {
		this.evaluateCode = evaluateCode;
	}

	public Integer getEvaluateTotalScore() {
		return evaluateTotalScore;
	}

	public void setEvaluateTotalScore(Integer evaluateTotalScore) {
		this.evaluateTotalScore = evaluateTotalScore;
	}
}
