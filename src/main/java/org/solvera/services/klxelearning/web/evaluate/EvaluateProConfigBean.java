/*
 * Holds per-configuration evaluation statistics built by EvaluateController.countEvaluateByOrg:
 * the configuration's identity, the evaluation count, the score sum and integer average, and
 * whether the current user has evaluated.
 */
package org.solvera.services.klxelearning.web.evaluate;

public class EvaluateProConfigBean {

	/**
	 * Stays 0 when a configuration has no evaluations, since the controller never sets it in that
	 * case.
	 */
	private int  countEvaluateNum		;	//评论数
	/**
	 * Integer average of totalScore over the list size, or 0 when the total is 0.
	 */
	private Integer  avgEvaluateScore;	//经过计算的平均评论得分
	
	private String  evaluateConfigId	;	//配置表主键
	private String  evaluateName		;	//配置名称
	private String  evaluateCode		;	//配置code
	
	/**
	 * Sum of evaluation scores, with null scores counted as 0.
	 */
	private Integer totalScore;
	private Integer evaluateTotalScore;	//评论满分
	/**
	 * Set to 1 when the current user has an evaluation under this configuration, otherwise 2, as
	 * set by the controller.
	 */
	private Integer hasEvaluate;	//是否评论
	public int getCountEvaluateNum() {
		return countEvaluateNum;
	}
	public void setCountEvaluateNum(int countEvaluateNum) {
		this.countEvaluateNum = countEvaluateNum;
	}
	public Integer getAvgEvaluateScore() {
		return avgEvaluateScore;
	}
	public void setAvgEvaluateScore(Integer avgEvaluateScore) {
		this.avgEvaluateScore = avgEvaluateScore;
	}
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
	public Integer getHasEvaluate() {
		return hasEvaluate;
	}
	public void setHasEvaluate(Integer hasEvaluate) {
		this.hasEvaluate = hasEvaluate;
	}
	public Integer getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(Integer totalScore) {
		this.totalScore = totalScore;
	}
	
}
