/*
 * Drives the post endpoints through MockMvc with a signed-up session. A reply is saved onto a
 * thread opened by thread(), a file is uploaded into the reply's attachment group, and posts and
 * files are read back by thread, group and post id. Other tests check that a reply without text,
 * thread or session, or an edit with empty text, leaves cm_post as it was. They also check that a
 * client's script array is listed with empty content and that another user's edit fails.
 */
package org.solvera.services.klxelearning.web.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

/** PostController: replies, their files, the posts of a thread, editing a post */
public class PostControllerTest extends CommunityTestBase {

	@Test
	public void replyWithAFileListAndUpdate() throws Exception {
		String forumId = forum(), name = unique("po");
		MockHttpSession session = signUp(name);
		String threadId = read(thread(session, forumId, "帖", "0"), "$.threadBean.threadId");
		// The answer carries the new postId and an attachGroupId, and the display name of the
		// session's user as 学员 plus the name.
		String answer = mvc.perform(post("/user/post/savePost").session(session).param("threadId", threadId).param("forumId", forumId)
				.param("postContent", "回复").param("hasAttachment", "1")).andExpect(jsonPath("$.postUserName").value("学员" + name))
				.andReturn().getResponse().getContentAsString();
		String postId = read(answer, "$.postId"), groupId = read(answer, "$.attachGroupId");
		// The upload goes into the reply's group and holds two bytes, which is why the post list
		// below expects attachsize 2.
		mvc.perform(multipart("/user/post/uploadFile").file(new MockMultipartFile("file", "a.png", "image/png", new byte[] { 1, 2 }))
				.param("attachGroupId", groupId).session(session));
		// The extension png is expected to be cut from the file name a.png.
		mvc.perform(get("/user/post/findImgListByGroupId").param("attachGroupId", groupId))
				.andExpect(jsonPath("$.FileList[0].attachname").value("a.png")).andExpect(jsonPath("$.FileList[0].attachextname").value("png"));
		// totalCount 2 counts the thread's first post, whose text thread() builds as 正文 plus the
		// title, and the reply, in that order.
		mvc.perform(get("/user/post/findPostList").param("queryThreadId", threadId)).andExpect(jsonPath("$.totalCount").value(2))
				.andExpect(jsonPath("$.resultList[0].postContent").value("正文帖")).andExpect(jsonPath("$.resultList[1].postContent").value("回复"))
				.andExpect(jsonPath("$.resultList[1].attachList[0].attachsize").value(2));
		// Only the text is sent in the edit, and the read after it shows that the attachment list
		// stays with the post.
		mvc.perform(post("/user/post/updatePost").session(session).param("postId", postId).param("postContent", "改过"));
		mvc.perform(get("/user/post/findPostByLId").param("postId", postId)).andExpect(jsonPath("$.postContent").value("改过"))
				.andExpect(jsonPath("$.attachList[0].attachname").value("a.png"));
	}

	@Test
	public void nothingIsSavedWithoutUserThreadOrText() throws Exception {
		String forumId = forum();
		MockHttpSession session = signUp(unique("pe"));
		String answer = thread(session, forumId, "帖", "0");
		String threadId = read(answer, "$.threadBean.threadId"), postId = read(answer, "$.postBean.postId");
		// Each of these four calls lacks one thing: the text, the thread id, the session, or the
		// text of an edit.
		mvc.perform(post("/user/post/savePost").session(session).param("threadId", threadId).param("forumId", forumId).param("postContent", ""));
		mvc.perform(post("/user/post/savePost").session(session).param("forumId", forumId).param("postContent", "无帖"));
		mvc.perform(post("/user/post/savePost").param("threadId", threadId).param("forumId", forumId).param("postContent", "未登录"));
		mvc.perform(post("/user/post/updatePost").session(session).param("postId", postId).param("postContent", ""));
		// The count of 1 shows that none of the calls above added a row for this thread; only
		// thread()'s first post is left.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM cm_post WHERE thread_id = ?", Integer.class, threadId));
		mvc.perform(get("/user/post/findPostByLId").param("postId", postId)).andExpect(jsonPath("$.postContent").value("正文帖"));
		// Without queryThreadId the list answers with no resultList at all.
		mvc.perform(get("/user/post/findPostList")).andExpect(jsonPath("$.resultList").doesNotExist());
		// a client's script array is not shown in the list
		mvc.perform(post("/user/post/savePost").session(session).param("threadId", threadId).param("forumId", forumId)
				.param("postContent", "var clientmessagearray = []"));
		// The reply is still listed at index 1, after the first post, but its content comes back
		// as an empty string.
		mvc.perform(get("/user/post/findPostList").param("queryThreadId", threadId)).andExpect(jsonPath("$.resultList[1].postContent").value(""));
	}

	@Test
	public void anotherUsersPostIsNotChanged() throws Exception {
		String postId = read(thread(signUp(unique("po")), forum(), "帖", "0"), "$.postBean.postId");
		MockHttpSession other = signUp(unique("po"));
		// The second user's edit fails inside MockMvc, so the exception leaves perform instead of
		// coming back as a status, and the read after it shows the old text.
		assertThrows(Exception.class, () -> mvc.perform(post("/user/post/updatePost").session(other).param("postId", postId).param("postContent", "改过")));
		mvc.perform(get("/user/post/findPostByLId").param("postId", postId)).andExpect(jsonPath("$.postContent").value("正文帖"));
	}
}
