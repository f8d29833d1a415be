// Stand-in for the Solvera platform library: an option of a question.
package org.solvera.components.examtheme.papercache.bean;

public class QuestionOption {

	/** A, B, ...: what an answer names */
	private String optionKey;

	private String optionContent;

	public String getOptionKey() {
		return optionKey;
	}

	public void setOptionKey(String optionKey) {
		this.optionKey = optionKey;
	}

	public String getOptionContent() {
		return optionContent;
	}

	public void setOptionContent(String optionContent) {
		this.optionContent = optionContent;
	}
}
