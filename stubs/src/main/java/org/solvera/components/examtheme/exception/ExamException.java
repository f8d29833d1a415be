// Stand-in for the Solvera platform library: an exam may not be begun or submitted (no attempts left, a submitted record).
package org.solvera.components.examtheme.exception;

public class ExamException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExamException(String message) {
		super(message);
	}
}
