// Stand-in for the Solvera platform library: what may be evaluated under a code, and out of how much.
package org.solvera.components.evaluates.evaluateconfig.bean;

public class EvaluateConfigBean {

	private String evaluateConfigId;

	private String evaluateCode;

	private String evaluateName;

	private Integer totalScore;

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

	public Integer getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(Integer totalScore) {
		this.totalScore = totalScore;
	}
}
