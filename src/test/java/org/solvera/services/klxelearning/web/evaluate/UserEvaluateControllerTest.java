/*
 * Exercises the signed-in user's evaluation endpoints under /user/evaluate/. Each test seeds a
 * target row and an evaluation item by SQL, signs up a fresh user, posts evaluations in that
 * user's session and reads them back through queryUserEvaluateInfo filtered by the item's code.
 * The first test creates one course evaluation and then edits it. The second first checks that an
 * empty batch stores nothing, then posts a JSON batch of commodity evaluations.
 */
package org.solvera.services.klxelearning.web.evaluate;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import com.jayway.jsonpath.JsonPath;

/** a signed-in user's own evaluations */
public class UserEvaluateControllerTest extends EvaluateTestBase {

	private static final String U = "/user/evaluate/";

	@Test
	public void addUpdateAndQueryCourseEvaluations() throws Exception {
		String course = unique("c"), name = unique("uev");
		jdbc.update("INSERT INTO ci_course (course_id, course_name, publish_state, active_state) VALUES (?, 'Spring实战', 1, 1)", course);
		String itemId = item("COURSE", "课程");
		MockHttpSession session = signUp(name);
		// The create answer must carry publishState 1. Its evaluateId is read out of the JSON so
		// the next call edits the same row instead of adding one.
		String id = JsonPath.read(mvc.perform(post(U + "addOrUpdateEvaluate").session(session).param("evaluateConfigId", itemId)
				.param("evaluateOrgId", course).param("evaluateScore", "3")).andExpect(jsonPath("$.publishState").value(1))
				.andReturn().getResponse().getContentAsString(), "$.evaluateId");
		// Sending only evaluateId and content updates the row in place. The answer keeps the same
		// id, and the score 3 from the first post survives, as the query below checks.
		mvc.perform(post(U + "addOrUpdateEvaluate").session(session).param("evaluateId", id).param("evaluateContent", "讲得清楚"))
				.andExpect(jsonPath("$.evaluateId").value(id));
		// evaluateObject is keyed by the evaluated target's id, here the course, and carries the
		// course row seeded above.
		mvc.perform(get(U + "queryUserEvaluateInfo").session(session).param("configCode", "COURSE"))
				.andExpect(jsonPath("$.userEvaluateList[*].evaluateContent", equalTo(Arrays.asList("讲得清楚"))))
				.andExpect(jsonPath("$.userEvaluateList[0].evaluateScore").value(3))
				.andExpect(jsonPath("$.evaluateObject." + course + ".courseName").value("Spring实战"));
	}

	@Test
	public void addEvaluateListAndQueryCommodities() throws Exception {
		String commodity = unique("g"), name = unique("uev");
		jdbc.update("INSERT INTO com_commodity (commodity_id, commodity_name) VALUES (?, '笔记本')", commodity);
		String itemId = item("commodity", "质量");
		MockHttpSession session = signUp(name);
		// The empty evaluateJson is posted with no expectations. The query after it shows that
		// nothing was stored for this user.
		mvc.perform(post(U + "addEvaluateList").session(session).param("evaluateJson", ""));
		mvc.perform(get(U + "queryUserEvaluateInfo").session(session).param("configCode", "commodity"))
				.andExpect(jsonPath("$.userEvaluateList").isEmpty()).andExpect(jsonPath("$.evaluateObject").isEmpty());
		// Two entries for the same item and commodity are both kept, so the list below has length
		// 2, not 1.
		mvc.perform(post(U + "addEvaluateList").session(session).param("evaluateJson", "[{\"evaluateConfigId\":\"" + itemId
				+ "\",\"evaluateOrgId\":\"" + commodity + "\",\"evaluateScore\":5},{\"evaluateConfigId\":\"" + itemId
				+ "\",\"evaluateOrgId\":\"" + commodity + "\",\"evaluateScore\":4}]"));
		mvc.perform(get(U + "queryUserEvaluateInfo").session(session).param("configCode", "commodity"))
				.andExpect(jsonPath("$.userEvaluateList.length()").value(2))
				.andExpect(jsonPath("$.evaluateObject." + commodity + ".commodityId").value(commodity));
	}
}
