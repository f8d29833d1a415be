// Stand-in for the Solvera platform library: tables cm_forum, cm_threadclass, cm_thread and cm_post.
package org.solvera.components.community.dao;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.community.forum.bean.ForumBean;
import org.solvera.components.community.forum.bean.ForumQuery;
import org.solvera.components.community.post.bean.PostBean;
import org.solvera.components.community.thread.bean.ThreadBean;
import org.solvera.components.community.threadclass.bean.ThreadclassBean;
import org.solvera.components.community.threadclass.bean.ThreadclassQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IForumDao {

	@Select("SELECT * FROM cm_forum WHERE active_state = 1 ORDER BY order_num, forum_id")
	List<ForumBean> findForumByPage(ForumQuery query);

	@Select("SELECT * FROM cm_forum WHERE forum_id = #{forumId}")
	ForumBean findForumById(String forumId);

	@Select("SELECT * FROM cm_threadclass WHERE forum_id = #{queryForumId} ORDER BY order_num, threadclass_id")
	List<ThreadclassBean> findThreadclassList(ThreadclassQuery query);

	@Insert("INSERT INTO cm_thread (thread_id, forum_id, threadclass_id, thread_title, thread_time, threadpub_user_id, threadpub_user_name)"
			+ " VALUES (#{threadId}, #{forumId}, #{threadclassId}, #{threadTitle}, #{threadTime}, #{threadpubUserId}, #{threadpubUserName})")
	void addThread(ThreadBean thread);

	@Update("<script>UPDATE cm_thread <set>thread_id = #{threadId},"
			+ "<if test='threadclassId != null'>threadclass_id = #{threadclassId},</if>"
			+ "<if test='threadTitle != null'>thread_title = #{threadTitle},</if>"
			+ "</set> WHERE thread_id = #{threadId}</script>")
	void updateThread(ThreadBean thread);

	@Insert("INSERT INTO cm_post (post_id, thread_id, forum_id, content_id, is_first_post, has_attachment, attach_group_id, post_time,"
			+ " post_user_id, post_user_name) VALUES (#{postId}, #{threadId}, #{forumId}, #{contentId}, #{isFirstPost}, #{hasAttachment},"
			+ " #{attachGroupId}, #{postTime}, #{postUserId}, #{postUserName})")
	void addPost(PostBean post);

	@Update("<script>UPDATE cm_post <set>post_id = #{postId},"
			+ "<if test='contentId != null'>content_id = #{contentId},</if>"
			+ "<if test='hasAttachment != null'>has_attachment = #{hasAttachment},</if>"
			+ "<if test='attachGroupId != null'>attach_group_id = #{attachGroupId},</if>"
			+ "</set> WHERE post_id = #{postId}</script>")
	void updatePost(PostBean post);

	@Select("SELECT * FROM cm_post WHERE post_id = #{postId}")
	PostBean findPostById(String postId);
}
