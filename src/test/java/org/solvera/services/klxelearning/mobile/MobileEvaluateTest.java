/*
 * Exercises the app's evaluation endpoints with signed-up users and unique codes and org ids, so
 * rows left by other tests do not match the queries. One test adds, updates and reads evaluations
 * and their average; the other turns name masking on through bde and checks the masked names in
 * the list.
 */
package org.solvera.services.klxelearning.mobile;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Arrays;

import com.jayway.jsonpath.JsonPath;
import org.junit.Test;
import org.solvera.services.klxelearning.web.evaluate.EvaluateTestBase;
import org.springframework.mock.web.MockHttpSession;

/** the app's evaluations */
public class MobileEvaluateTest extends EvaluateTestBase {

	private static final String M = "/mobile/app/1_0_0/";

	@Test
	public void addUpdateAndFindEvaluations() throws Exception {
		String code = unique("code"), org = unique("org"), name = unique("mev"), other = unique("mev");
		String itemId = item(code, "内容");
		MockHttpSession session = signUp(name);
		// The first evaluation answers publishState 1 and its new evaluateId, read from the JSON
		// body.
		String id = JsonPath.read(mvc.perform(post(M + "addEvaluate").session(session)
				.param("evaluateConfigId", itemId).param("evaluateOrgId", org).param("evaluateScore", "2"))
				.andExpect(jsonPath("$.publishState").value(1)).andReturn().getResponse().getContentAsString(), "$.evaluateId");
		// Posting with evaluateId changes that evaluation rather than adding one: the score
		// becomes 4 and content is set.
		mvc.perform(post(M + "addEvaluate").session(session).param("evaluateId", id).param("evaluateScore", "4")
				.param("evaluateContent", "好课"));
		mvc.perform(post(M + "addEvaluate").session(signUp(other)).param("evaluateConfigId", itemId).param("evaluateOrgId", org)
				.param("evaluateScore", "1"));
		// Without a session the add is refused.
		mvc.perform(post(M + "addEvaluate").param("evaluateConfigId", itemId).param("evaluateOrgId", org)).andExpect(jsonPath("$.excuteFlag").value(false));
		// Two rows remain; the other user's evaluation is listed first and the updated one second.
		mvc.perform(get(M + "findEvaluateList").param("orgId", org))
				.andExpect(jsonPath("$.totalCount").value(2)).andExpect(jsonPath("$.resultList[1].id").value(id))
				.andExpect(jsonPath("$.resultList[1].evaluateContent").value("好课"))
				.andExpect(jsonPath("$.resultList[*].accountBean.userName", equalTo(Arrays.asList(other, name))));
		// Average of the two scores: (4 + 1) / 2 = 2.5, which holds only because the update
		// replaced the score 2.
		mvc.perform(get(M + "findAvgEvaluate").param("queryEvaluateCode", code).param("queryEvaluateOrgId", org))
				.andExpect(jsonPath("$.evaluateConfig.evaluateName").value("内容"))
				.andExpect(jsonPath("$.evaluateAvg.countEvaluateNum").value(2)).andExpect(jsonPath("$.evaluateAvg.avgEvaluateScore").value(2.5));
		mvc.perform(get(M + "findEvaluateConfig").param("evaluateCode", code)).andExpect(jsonPath("$.evaluateConfigId").value(itemId));
		// An unknown code answers an empty JSON value.
		mvc.perform(get(M + "findEvaluateConfig").param("evaluateCode", "none")).andExpect(jsonPath("$").isEmpty());
		// true for a code the user has evaluated under, false for a code with no evaluation.
		mvc.perform(get(M + "findCheckUserEva").session(session).param("configCode", code)).andExpect(jsonPath("$.result").value(true));
		mvc.perform(get(M + "findCheckUserEva").session(session).param("configCode", "none")).andExpect(jsonPath("$.result").value(false));
	}

	@Test
	public void findEvaluateListMasksNames() throws Exception {
		String code = unique("code"), org = unique("org"), name = unique("mbde");
		mvc.perform(post(M + "addEvaluate").session(signUp(name)).param("evaluateConfigId", item(code, "内容"))
				.param("evaluateOrgId", org).param("evaluateScore", "3"));
		// Masking is switched on only around the list request and switched off in finally so later
		// tests see plain names.
		bde(true);
		try {
			// The expected user name keeps its first character and everything from index 7, with
			// six asterisks between; the name keeps 学 and the part from index 4.
			mvc.perform(get(M + "findEvaluateList").param("orgId", org))
					.andExpect(jsonPath("$.resultList[0].accountBean.userName").value(name.charAt(0) + "******" + name.substring(7)))
					.andExpect(jsonPath("$.resultList[0].accountBean.name").value("学*****" + name.substring(4)));
		} finally {
			bde(false);
		}
	}
}
