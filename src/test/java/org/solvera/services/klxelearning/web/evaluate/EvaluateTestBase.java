package org.solvera.services.klxelearning.web.evaluate;

import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;

/** evaluation items by SQL, users signed in through the program's routes */
public abstract class EvaluateTestBase extends WebTestBase {

	/** a back-office evaluation item under the code */
	protected String item(String code, String name) {
		return item(unique("ev"), code, name);
	}

	protected String item(String id, String code, String name) {
		jdbc.update("INSERT INTO ev_evaluate_config VALUES (?, ?, ?, 5)", id, code, name);
		return id;
	}

	/** a registered user (name 学员 + user name), signed in */
	protected MockHttpSession user(String userName) throws Exception {
		return signUp(userName);
	}
}
