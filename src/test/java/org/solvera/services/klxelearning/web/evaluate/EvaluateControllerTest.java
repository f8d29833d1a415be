/*
 * Creates evaluation items with item from EvaluateTestBase and posts scores through the user
 * endpoint, then reads the portal endpoints. A second score by the same user on the same item and
 * object is counted as another evaluation. The masked-name checks run between bde(true) and
 * bde(false), with bde(false) in finally so it runs even when an assertion fails.
 */
package org.solvera.services.klxelearning.web.evaluate;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** an object's evaluations on the portal */
public class EvaluateControllerTest extends EvaluateTestBase {

	private static final String P = "/portal/evaluate/";

	@Test
	public void itemsListAndCountByOrg() throws Exception {
		String code = unique("code"), org = unique("org"), name = unique("pev");
		// Two items share one code, so they are listed and counted together in creation order.
		String first = item(code, "内容"), second = item(code, "讲师");
		MockHttpSession session = signUp(name);
		// Scores 4 and 1 on the first item by this user, and 3 on the second by another user.
		evaluate(session, first, org, 4);
		evaluate(session, first, org, 1);
		evaluate(signUp(unique("pev")), second, org, 3);
		// The code answers the first item.
		mvc.perform(get(P + "findEvaluateConfig").param("evaluateCode", code)).andExpect(jsonPath("$.evaluateConfig.evaluateConfigId").value(first));
		mvc.perform(get(P + "findEvaluateConfigList").param("configCode", code))
				.andExpect(jsonPath("$.evaluateConfigList[*].evaluateName", equalTo(Arrays.asList("内容", "讲师"))));
		// Three evaluations exist but pageSize 2 returns two, and this user's name is among them.
		mvc.perform(get(P + "findEvaluateList").param("orgId", org).param("configCode", code).param("pageSize", "2"))
				.andExpect(jsonPath("$.evaluateBeanList.length()").value(2)).andExpect(jsonPath("$.evaluateBeanList[*].accountBean.userName", hasItem(name)));
		// The first item has 2 evaluations averaging 2.5, answered as 2; the second has 1
		// averaging 3. hasEvaluate is 1 where the session's user scored and 2 where not.
		mvc.perform(get(P + "countEvaluateByOrg").session(session).param("configCode", code).param("orgId", org))
				.andExpect(jsonPath("$.evaluateConfig[*].countEvaluateNum", equalTo(Arrays.asList(2, 1))))
				.andExpect(jsonPath("$.evaluateConfig[*].avgEvaluateScore", equalTo(Arrays.asList(2, 3))))
				.andExpect(jsonPath("$.evaluateConfig[*].hasEvaluate", equalTo(Arrays.asList(1, 2))));
		// An object nobody scored counts 0, and without a session hasEvaluate is 2.
		mvc.perform(get(P + "countEvaluateByOrg").param("configCode", code).param("orgId", unique("org")))
				.andExpect(jsonPath("$.evaluateConfig[0].countEvaluateNum").value(0)).andExpect(jsonPath("$.evaluateConfig[0].hasEvaluate").value(2));
		// An unknown code has no items, so the list is empty.
		mvc.perform(get(P + "countEvaluateByOrg").param("configCode", "none")).andExpect(jsonPath("$.evaluateConfig").isEmpty());
	}

	@Test
	public void studentEvaluateNamesTheCourseAndMasks() throws Exception {
		String course = unique("c"), name = unique("sev");
		// The course row lets the evaluated object be shown by its course name.
		jdbc.update("INSERT INTO ci_course (course_id, course_name, publish_state, active_state) VALUES (?, 'Java入门', 1, 1)", course);
		// This three-argument form gives the item the config code COURSE that studentEvaluate asks
		// for.
		String itemId = item(unique("0ev"), "COURSE", "课程");
		MockHttpSession session = signUp(name);
		evaluate(session, itemId, course, 5);
		evaluate(session, itemId, course, 4);
		// queryCount 1 limits the list to one entry, named after the course.
		mvc.perform(get(P + "studentEvaluate").param("configCode", "COURSE").param("queryCount", "1"))
				.andExpect(jsonPath("$.orgEvaluateList.length()").value(1)).andExpect(jsonPath("$.orgEvaluateList[0].orgName").value("Java入门"));
		bde(true);
		try {
			mvc.perform(get(P + "studentEvaluate").param("configCode", "COURSE").param("queryCount", "1"))
					.andExpect(jsonPath("$.orgEvaluateList[0].evaluateBean.accountBean.userName").value("学******" + name.substring(5)));
			mvc.perform(get(P + "findEvaluateList").param("orgId", course))
					.andExpect(jsonPath("$.evaluateBeanList[0].accountBean.nickName").value(""));
		} finally {
			bde(false);
		}
	}

	/**
	 * Posts one score for the object; a failing request is not checked here.
	 */
	private void evaluate(MockHttpSession session, String itemId, String org, int score) throws Exception {
		mvc.perform(post("/user/evaluate/addOrUpdateEvaluate").session(session).param("evaluateConfigId", itemId)
				.param("evaluateOrgId", org).param("evaluateScore", String.valueOf(score)));
	}
}
