/*
 * Inserts enterprises and their invitations straight into the database and answers them as the
 * invited user. invite writes an enterprise with audit state 1 and an invitation row with state 2
 * and the given time, and state reads a row's audit state back as text. The tests show that the
 * earliest waiting invitation is shown, that accepting with 1 or refusing with 3 is stored, that
 * nothing is shown once one is accepted, and that another user's answer is refused with the row
 * unchanged.
 */
package org.solvera.services.klxelearning.web.enterprise;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;

/** the invitations that enterprises (back-office rows) send to users, and the users' answers */
public class EnterpriseControllerTest extends WebTestBase {

	private static final String BASE = "/user/enterprise";

	/** an enterprise inviting the user; answers the invitation's id */
	private String invite(String userId, String enterpriseName, String time) {
		// Fresh ids keep these rows apart from other tests' rows.
		String enterpriseId = unique("e"), id = unique("eu");
		jdbc.update("INSERT INTO en_enterprise (enterprise_id, enterprise_name, audit_state) VALUES (?, ?, 1)", enterpriseId, enterpriseName);
		// The insert is positional: invitation id, enterprise id, user id, state 2, time. It
		// depends on the table's column order.
		jdbc.update("INSERT INTO en_enterprise_user VALUES (?, ?, ?, 2, ?)", id, enterpriseId, userId, java.sql.Timestamp.valueOf(time));
		return id;
	}

	private String state(String id) {
		return jdbc.queryForObject("SELECT audit_state FROM en_enterprise_user WHERE enterprise_user_id = ?", String.class, id);
	}

	@Test
	public void theFirstWaitingInvitationIsShownUntilOneIsAccepted() throws Exception {
		String name = unique("inv");
		MockHttpSession session = signUp(name);
		// The later invitation is inserted first, so finding first proves the choice follows the
		// time and not the insertion order.
		String later = invite(userId(name), unique("乙企业"), "2026-02-01 00:00:00");
		String first = invite(userId(name), unique("甲企业"), "2026-01-01 00:00:00");
		mvc.perform(get(BASE + "/findEnterpriseInvite").session(session)).andExpect(jsonPath("$.enterpriseUserId").value(first))
				.andExpect(jsonPath("$.enterpriseName").exists());
		// Accepting answers the updated row with state 1 and the enterprise name.
		mvc.perform(get(BASE + "/updateInvite").session(session).param("enterpriseUserId", first).param("auditState", "1"))
				.andExpect(jsonPath("$.jsonObject.success").value(true)).andExpect(jsonPath("$.jsonObject.data.auditState").value(1))
				.andExpect(jsonPath("$.jsonObject.data.enterpriseName").exists());
		assertEquals("1", state(first));
		// the user belongs to an enterprise now: the other invitation is not shown
		mvc.perform(get(BASE + "/findEnterpriseInvite").session(session)).andExpect(content().string("{}"));
		// The other invitation keeps its waiting state 2.
		assertEquals("2", state(later));
	}

	@Test
	public void anInvitationIsRefusedAndNoIdAnswersEmpty() throws Exception {
		String name = unique("inv");
		MockHttpSession session = signUp(name);
		String id = invite(userId(name), unique("丙企业"), "2026-01-01 00:00:00");
		// Refusing succeeds, and its data has no enterpriseId.
		mvc.perform(get(BASE + "/updateInvite").session(session).param("enterpriseUserId", id).param("auditState", "3"))
				.andExpect(jsonPath("$.jsonObject.success").value(true)).andExpect(jsonPath("$.jsonObject.data.enterpriseId").doesNotExist());
		assertEquals("3", state(id));
		mvc.perform(get(BASE + "/findEnterpriseInvite").session(session)).andExpect(content().string("{}"));
		// Without an enterpriseUserId the answer has no jsonObject at all.
		mvc.perform(get(BASE + "/updateInvite").session(session).param("auditState", "1")).andExpect(jsonPath("$.jsonObject").doesNotExist());
	}

	@Test
	public void anotherUsersInvitationIsNotAnswered() throws Exception {
		signUp(unique("inv"));
		// userId is read here, before the second signUp in the next request, so the invitation
		// belongs to the first user.
		String id = invite(userId, unique("丁企业"), "2026-01-01 00:00:00");
		mvc.perform(get(BASE + "/updateInvite").session(signUp(unique("inv"))).param("enterpriseUserId", id).param("auditState", "3"))
				.andExpect(jsonPath("$.jsonObject.success").value(false)).andExpect(jsonPath("$.jsonObject.message").value("无权操作"));
		// The refused attempt left the row waiting.
		assertEquals("2", state(id));
	}
}
