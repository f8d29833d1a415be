/*
 * Covers the app's settings endpoints. A suggestion is refused without a session and, with one, is
 * stored under the id of the user who sent it. The help centre groups published articles by the
 * name of their classification and takes in the articles of its sub-classifications. Both tests
 * check the JSON replies and then the tables through jdbc.
 */
package org.solvera.services.klxelearning.mobile;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;

/** the app's settings pages: suggestions and the help centre */
public class MobileSettingsTest extends WebTestBase {

	private static final String M = "/mobile/app/1_0_0/";

	@Test
	public void suggestionsNeedASignedInUser() throws Exception {
		String text = unique("意见");
		// Without a session the request is refused by excuteFlag false, and nothing is stored
		// under this unique text.
		mvc.perform(get(M + "addSuggestion").param("suggestionContent", text)).andExpect(jsonPath("$.excuteFlag").value(false));
		String name = unique("ms");
		mvc.perform(get(M + "addSuggestion").session(signUp(name)).param("suggestionContent", text))
				.andExpect(jsonPath("$.excuteFlag").value(true));
		// The unique text picks out this test's row, whose creator must be the user that signUp
		// just made.
		assertEquals(Arrays.asList(userId), jdbc.queryForList("SELECT create_user_id FROM sg_suggestion WHERE suggestion_content = ?",
				String.class, text));
	}

	/** the help centre's classifications with their published articles, those of their sub-classifications too */
	@Test
	public void helpCentreListsEachClassificationsPublishedArticles() throws Exception {
		// A positional insert into every gt_classify column, so the placeholders must follow the
		// table's column order; each row passes its parent id and a slash-separated path from the
		// information root.
		String classify = "INSERT INTO gt_classify VALUES (?, 'INFORMATIONCLASSIFY', ?, ?, ?, 0, ?, ?, 1)";
		jdbc.update(classify, "HELP_ID", "INFORMATION_ROOT_ID", "HELPCENTER_CODE", "帮助中心", 1, "INFORMATION_ROOT_ID/HELP_ID");
		jdbc.update(classify, "HELP_USE", "HELP_ID", "HELP_USE", "使用帮助", 2, "INFORMATION_ROOT_ID/HELP_ID/HELP_USE");
		// A third-level classification under the second one, which lets the test show that its
		// articles are listed with those of its parent.
		jdbc.update(classify, "HELP_USE_APP", "HELP_USE", "HELP_USE_APP", "手机", 3, "INFORMATION_ROOT_ID/HELP_ID/HELP_USE/HELP_USE_APP");
		String article = "INSERT INTO info_information (information_id, classify_id, title, publish_state, publish_time) VALUES (?, ?, ?, ?, ?)";
		jdbc.update(article, unique("h"), "HELP_USE", "如何学习", "1", java.sql.Timestamp.valueOf("2026-01-02 00:00:00"));
		// This article sits in the sub-classification but must still be listed under its parent's
		// name, after the article with the later publish time.
		jdbc.update(article, unique("h"), "HELP_USE_APP", "手机学习", "1", java.sql.Timestamp.valueOf("2026-01-01 00:00:00"));
		// An unpublished draft with no publish time, which must not be listed.
		jdbc.update(article, unique("h"), "HELP_USE", "草稿", "0", null);
		// The reply is keyed by classification name; the expected list is ordered with the
		// later-published article first.
		mvc.perform(get(M + "helpCenter")).andExpect(jsonPath("$.使用帮助[*].title", equalTo(Arrays.asList("如何学习", "手机学习"))));
	}
}
