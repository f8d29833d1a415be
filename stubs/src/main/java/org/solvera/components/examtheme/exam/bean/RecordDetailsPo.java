// Stand-in for the Solvera platform library: a student's answer to a question of the paper.
package org.solvera.components.examtheme.exam.bean;

public class RecordDetailsPo {

	private String questionId;

	private String answer;

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
