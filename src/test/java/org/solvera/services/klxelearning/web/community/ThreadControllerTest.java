/*
 * Publishes threads through addThread. That call creates a thread with its first post and, when
 * given threadId and postId, edits them instead. The listing test seeds a thread class and an
 * older thread by SQL, so that the thread order and the class lookup can be checked. The second
 * test shows that a different user's edit fails and leaves the title as it was.
 */
package org.solvera.services.klxelearning.web.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** ThreadController: publishing a thread with its first post, the forum's threads and thread classes, editing */
public class ThreadControllerTest extends CommunityTestBase {

	@Test
	public void publishListAndEditAThread() throws Exception {
		String forumId = forum(), classId = unique("tc"), name = unique("th");
		jdbc.update("INSERT INTO cm_threadclass VALUES (?, ?, '提问', 1)", classId, forumId);
		// The old thread is dated 2020, earlier than the one published next, and the test expects
		// the newer one at index 0.
		jdbc.update("INSERT INTO cm_thread (thread_id, forum_id, thread_title, thread_time) VALUES (?, ?, '旧', TIMESTAMP '2020-01-01 00:00:00')",
				unique("t"), forumId);
		MockHttpSession session = signUp(name);
		String answer = thread(session, forumId, "新", "1");
		String threadId = read(answer, "$.threadBean.threadId"), postId = read(answer, "$.postBean.postId");
		// JsonPath reads the number as an Integer, so it is compared with Integer.valueOf(1) and
		// not with an int.
		assertEquals(Integer.valueOf(1), read(answer, "$.postBean.isFirstPost"));
		// hasAttachment was 1 here, and the first post is expected to get an attachment group id.
		assertNotNull(read(answer, "$.postBean.attachGroupId"));
		// totalCount 2 counts the seeded old thread and the new one, and the same answer carries
		// the forum's thread classes.
		mvc.perform(get("/user/thread/findThreadList").param("queryForumId", forumId)).andExpect(jsonPath("$.threadQuery.totalCount").value(2))
				.andExpect(jsonPath("$.threadQuery.resultList[0].threadId").value(threadId))
				.andExpect(jsonPath("$.threadClass[0].threadclassName").value("提问"));
		mvc.perform(get("/user/thread/findThreadClassList").param("queryForumId", forumId)).andExpect(jsonPath("$.resultList[0].threadclassId").value(classId));
		// Passing the existing threadId and postId makes addThread edit that thread and its first
		// post; no forumId is sent.
		mvc.perform(post("/user/thread/addThread").session(session).param("threadId", threadId).param("postId", postId)
				.param("threadTitle", "改过的标题").param("postContent", "改过的正文"));
		mvc.perform(get("/user/thread/findThreadById").param("threadId", threadId)).andExpect(jsonPath("$.threadTitle").value("改过的标题"))
				.andExpect(jsonPath("$.threadpubUserName").value("学员" + name));
		// The edited first post keeps isFirstPost 1.
		mvc.perform(get("/user/post/findPostByLId").param("postId", postId)).andExpect(jsonPath("$.postContent").value("改过的正文"))
				.andExpect(jsonPath("$.isFirstPost").value(1));
	}

	@Test
	public void anotherUsersThreadIsNotEdited() throws Exception {
		String answer = thread(signUp(unique("th")), forum(), "原题", "0");
		String threadId = read(answer, "$.threadBean.threadId"), postId = read(answer, "$.postBean.postId");
		MockHttpSession other = signUp(unique("th"));
		// The other user's edit throws out of perform, and the read below shows that the title is
		// unchanged.
		assertThrows(Exception.class, () -> mvc.perform(post("/user/thread/addThread").session(other).param("threadId", threadId)
				.param("postId", postId).param("threadTitle", "改过").param("postContent", "改过")));
		mvc.perform(get("/user/thread/findThreadById").param("threadId", threadId)).andExpect(jsonPath("$.threadTitle").value("原题"));
	}
}
