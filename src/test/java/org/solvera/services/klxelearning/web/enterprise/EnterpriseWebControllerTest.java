/*
 * Posts saveEnterprise with and without a signed-in session. A signed-in registration succeeds, is
 * stored with the user's id and answers audit state 2. An anonymous one succeeds without a user. A
 * repeated name and a missing name are refused with their own messages, and the repeated name
 * answers empty data.
 */
package org.solvera.services.klxelearning.web.enterprise;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;

/** an enterprise's registration on the portal */
public class EnterpriseWebControllerTest extends WebTestBase {

	private static final String SAVE = "/portal/enterprise/saveEnterprise";

	@Test
	public void aSignedInUsersEnterpriseKeepsTheUser() throws Exception {
		String name = unique("ent");
		String enterprise = unique("企业");
		mvc.perform(post(SAVE).session(signUp(name)).param("enterpriseName", enterprise).param("linkman", "王五"))
				.andExpect(jsonPath("$.jsonObject.success").value(true)).andExpect(jsonPath("$.jsonObject.message").value("注册成功!"))
				.andExpect(jsonPath("$.jsonObject.data.enterpriseName").value(enterprise)).andExpect(jsonPath("$.jsonObject.data.auditState").value(2));
		// userId is the id of the user signed up for this request, and the row keeps it.
		assertEquals(userId, jdbc.queryForObject("SELECT user_id FROM en_enterprise WHERE enterprise_name = ?", String.class, enterprise));
	}

	@Test
	public void aRegisteredOrMissingNameIsRefused() throws Exception {
		String enterprise = unique("企业");
		// With no session the stored enterprise has no userId.
		mvc.perform(post(SAVE).param("enterpriseName", enterprise)).andExpect(jsonPath("$.jsonObject.success").value(true))
				.andExpect(jsonPath("$.jsonObject.data.userId").doesNotExist());
		// Posting the same name again is refused, and data is the empty string.
		mvc.perform(post(SAVE).param("enterpriseName", enterprise)).andExpect(jsonPath("$.jsonObject.success").value(false))
				.andExpect(jsonPath("$.jsonObject.message").value("该企业名称已注册!")).andExpect(jsonPath("$.jsonObject.data").value(""));
		mvc.perform(post(SAVE)).andExpect(jsonPath("$.jsonObject.success").value(false)).andExpect(jsonPath("$.jsonObject.message").value("企业名称不能为空!"));
	}
}
