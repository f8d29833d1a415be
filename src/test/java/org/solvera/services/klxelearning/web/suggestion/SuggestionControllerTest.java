/*
 * Posts a suggestion from a newly signed-up user and checks the stored row directly.
 */
package org.solvera.services.klxelearning.web.suggestion;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;

public class SuggestionControllerTest extends WebTestBase {

	@Test
	public void aSuggestionIsStoredWithItsAuthorWaitingForReview() throws Exception {
		String name = unique("sg");
		mvc.perform(post("/user/suggestion/addSuggestion").session(signUp(name)).param("suggestionContent", "建议" + name));
		// The list must hold exactly one 0, so no row at all or a duplicate row for this content,
		// author and set create_time fails the test.
		assertEquals(Arrays.asList(0), jdbc.queryForList("SELECT auditing_state FROM sg_suggestion WHERE suggestion_content = ?"
				+ " AND create_user_id = ? AND create_time IS NOT NULL", Integer.class, "建议" + name, userId));
	}
}
