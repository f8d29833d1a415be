/*
 * Declares read operations over community data: lists of forum members, threads and posts, each
 * chosen by its own query object, plus a single thread fetched directly by its id.
 */
package org.solvera.services.klxelearning.service.community;

import java.util.List;

import org.solvera.components.community.forummember.bean.ForumMemberBean;
import org.solvera.components.community.forummember.bean.ForumMemberQuery;
import org.solvera.components.community.post.bean.PostBean;
import org.solvera.components.community.post.bean.PostQuery;
import org.solvera.components.community.thread.bean.ThreadBean;
import org.solvera.components.community.thread.bean.ThreadQuery;

public interface ICommunityService {
    public List<ForumMemberBean> findForumMemberList(ForumMemberQuery query);
    public List<ThreadBean> findThreadList(ThreadQuery query);
    public List<PostBean> findPostList(PostQuery query);

    public ThreadBean findThreadById(String threadId);
}
