/*
 * Registers a user, links them to a new forum with a row in cm_forum_member, and checks that the
 * member list for that forum counts one member and names them.
 */
package org.solvera.services.klxelearning.web.community;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

/** ForumMemberController: a forum's members with their names */
public class ForumMemberControllerTest extends CommunityTestBase {

	@Test
	public void findForumMemberListNamesTheForumsMembers() throws Exception {
		String forumId = forum(), name = unique("fm");
		register(name, "pw", unique("137"));
		jdbc.update("INSERT INTO cm_forum_member VALUES (?, ?, ?)", unique("m"), forumId, userId(name));
		// The test expects userName to be the registered name and name to be 学员 followed by it, as
		// the registration above leaves them.
		mvc.perform(get("/user/forumMember/findForumMemberList").param("queryForumId", forumId))
				.andExpect(jsonPath("$.totalCount").value(1)).andExpect(jsonPath("$.resultList[0].userName").value(name))
				.andExpect(jsonPath("$.resultList[0].name").value("学员" + name));
	}
}
