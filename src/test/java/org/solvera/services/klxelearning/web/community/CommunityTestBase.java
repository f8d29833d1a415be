package org.solvera.services.klxelearning.web.community;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;

import com.jayway.jsonpath.JsonPath;

/** a forum (a back-office row), a registered and signed-in user, threads published through /user/thread/addThread */
public abstract class CommunityTestBase extends WebTestBase {

	/** inserts a shown forum and answers its id */
	protected String forum() {
		// The name is "论坛" + id, which ForumControllerTest expects back from findForumById.
		String forumId = unique("f");
		// ForumControllerTest hides a forum by setting this fourth column to 0, so the 1 here is
		// what keeps the forum listed.
		jdbc.update("INSERT INTO cm_forum VALUES (?, ?, '', 1, 1)", forumId, "论坛" + forumId);
		return forumId;
	}

	/** publishes a thread with its first post (text "正文" + title); answers the answer of addThread */
	protected String thread(MockHttpSession session, String forumId, String title, String hasAttachment) throws Exception {
		return mvc.perform(post("/user/thread/addThread").session(session).param("forumId", forumId).param("threadTitle", title)
				.param("postContent", "正文" + title).param("hasAttachment", hasAttachment)).andReturn().getResponse().getContentAsString();
	}

	/**
	 * T comes from the caller's variable, so a JSON value of another type fails only at that
	 * assignment.
	 */
	protected static <T> T read(String json, String path) {
		return JsonPath.read(json, path);
	}
}
