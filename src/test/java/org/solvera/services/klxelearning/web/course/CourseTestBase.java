package org.solvera.services.klxelearning.web.course;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.jdbc.Sql;

/** a signed-in learner, the course of sql/play.sql and the AICC answers, for the tests of learning courses */
@Sql("/sql/play.sql")
public abstract class CourseTestBase extends WebTestBase {

	/** registers a new learner, signs in and answers the session; userId is the learner's */
	protected MockHttpSession learner() throws Exception {
		return signUp(unique("learn"));
	}

	/** the plain text that an infoBackFromAICC answers */
	protected String aicc(String path, String command, String sessionId, String aiccData) throws Exception {
		// no session is sent: the AICC callback knows the learner only by session_id
		return mvc.perform(get(path).param("command", command).param("session_id", sessionId).param("aicc_data", aiccData))
				.andReturn().getResponse().getContentAsString();
	}

	/** the aicc_sid of a play address */
	protected static String sid(Object playPath) {
		// the text between "aicc_sid=" and the next "&", so "x?aicc_sid=u--r--A1--k&y" gives
		// "u--r--A1--k"; without a match the address comes back whole
		return ((String) playPath).replaceAll(".*aicc_sid=([^&]*)&.*", "$1");
	}
}
