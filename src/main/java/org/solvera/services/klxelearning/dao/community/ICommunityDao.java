package org.solvera.services.klxelearning.dao.community;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.solvera.components.community.forummember.bean.ForumMemberBean;
import org.solvera.components.community.forummember.bean.ForumMemberQuery;
import org.solvera.components.community.post.bean.PostBean;
import org.solvera.components.community.post.bean.PostQuery;
import org.solvera.components.community.thread.bean.ThreadBean;
import org.solvera.components.community.thread.bean.ThreadQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

/**
 * @Description:    班级讨论区dao接口
 */
@MybatisRepository("org.solvera.services.klxelearning.dao.community.ICommunityDao")
public interface ICommunityDao {
	
    /**
     * @Description: 根据条件分页查找讨论区成员
     * @param queryMember
     * @return
     */
    public List<ForumMemberBean> findForumMemberListByPage(@Param(value = "queryMember") ForumMemberQuery queryMember);
    /**
     * @Description:根据条件分页查找话题
     * @param queryThread
     * @return
     */
    public List<ThreadBean> findThreadListByPage(@Param(value = "queryThread")ThreadQuery queryThread);
    /**
     * @Description 根据条件查找对应评论回复
     * @param query
     * @return
     */
	public List<PostBean> findPostListByPage(@Param(value = "query") PostQuery query);
	/**
	 * @Description: 根据id查找话题
	 * @param id
	 * @return
	 */
	public ThreadBean findThreadById(@Param(value = "id") String id);

}
