// Stand-in for the Solvera platform library: a question of a drawn paper, with its options and the student's answer.
package org.solvera.components.examtheme.papercache.bean;

import java.util.List;

public class PaperQuestion {

	private String questionId;

	private String questionType;

	private String content;

	private List<QuestionOption> options;

	/** the score it is worth */
	private Double score;

	private String studentAns;

	/** shown after submission only */
	private String rightAnswer;

	/** shown after submission only */
	private Double gainScore;

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<QuestionOption> getOptions() {
		return options;
	}

	public void setOptions(List<QuestionOption> options) {
		this.options = options;
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public String getStudentAns() {
		return studentAns;
	}

	public void setStudentAns(String studentAns) {
		this.studentAns = studentAns;
	}

	public String getRightAnswer() {
		return rightAnswer;
	}

	public void setRightAnswer(String rightAnswer) {
		this.rightAnswer = rightAnswer;
	}

	public Double getGainScore() {
		return gainScore;
	}

	public void setGainScore(Double gainScore) {
		this.gainScore = gainScore;
	}
}
