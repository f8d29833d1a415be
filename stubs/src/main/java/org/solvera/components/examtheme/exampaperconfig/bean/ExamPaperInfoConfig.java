// Stand-in for the Solvera platform library: how many questions of a type an exam paper has and the score of each.
package org.solvera.components.examtheme.exampaperconfig.bean;

public class ExamPaperInfoConfig {

	private String examPaperId;

	private String questionType;

	private int typeQuestionNum;

	/** the score each question of the type is worth */
	private Double typeQuestionScore;

	public String getExamPaperId() {
		return examPaperId;
	}

	public void setExamPaperId(String examPaperId) {
		this.examPaperId = examPaperId;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public int getTypeQuestionNum() {
		return typeQuestionNum;
	}

	public void setTypeQuestionNum(int typeQuestionNum) {
		this.typeQuestionNum = typeQuestionNum;
	}

	public Double getTypeQuestionScore() {
		return typeQuestionScore;
	}

	public void setTypeQuestionScore(Double typeQuestionScore) {
		this.typeQuestionScore = typeQuestionScore;
	}
}
