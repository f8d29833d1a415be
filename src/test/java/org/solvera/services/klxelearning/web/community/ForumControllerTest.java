/*
 * Checks the forum endpoints against rows written straight into cm_forum: the list holds a shown
 * forum and leaves out a hidden one, and the detail answers a forum by its id, or no forum when no
 * id is sent.
 */
package org.solvera.services.klxelearning.web.community;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

/** ForumController: the forums shown and one forum */
public class ForumControllerTest extends CommunityTestBase {

	@Test
	public void forumListAndDetail() throws Exception {
		String shown = forum(), hidden = unique("f");
		// This row differs from the one forum() writes only by 0 in the fourth column, so the list
		// leaving it out rests on that column.
		jdbc.update("INSERT INTO cm_forum VALUES (?, '关闭', '', 0, 1)", hidden);
		// The ids are matched anywhere in resultList because other tests add their own forums to
		// the same table.
		mvc.perform(get("/user/forum/findForumList").param("pageSize", "-1"))
				.andExpect(jsonPath("$.resultList[*].forumId", hasItem(shown)))
				.andExpect(jsonPath("$.resultList[*].forumId", not(hasItem(hidden))));
		mvc.perform(get("/user/forum/findForumById").param("forumId", shown)).andExpect(jsonPath("$.forum.forumName").value("论坛" + shown));
		// Without forumId the call still answers, but its JSON has no forum key.
		mvc.perform(get("/user/forum/findForumById")).andExpect(jsonPath("$.forum").doesNotExist());
	}
}
