package org.solvera.services.klxelearning.web.evaluate;

import org.solvera.services.klxelearning.WebTestBase;

/** evaluation items by SQL */
public abstract class EvaluateTestBase extends WebTestBase {

	/** a back-office evaluation item under the code */
	protected String item(String code, String name) {
		// A fresh id per call lets several items share one code.
		return item(unique("ev"), code, name);
	}

	/**
	 * This overload lets the caller choose the id; the item is stored under the given code and
	 * name.
	 */
	protected String item(String id, String code, String name) {
		jdbc.update("INSERT INTO ev_evaluate_config VALUES (?, ?, ?, 5)", id, code, name);
		return id;
	}
}
