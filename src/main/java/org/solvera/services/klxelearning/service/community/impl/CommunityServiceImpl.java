/*
 * Serves the community pages by passing forum-member, thread and post queries to the community
 * DAO. Post lists get one extra step: each post's body is loaded from the attachment service and
 * copied into the post bean before the list is returned.
 */
package org.solvera.services.klxelearning.service.community.impl;

import java.util.List;

import org.solvera.components.community.forummember.bean.ForumMemberBean;
import org.solvera.components.community.forummember.bean.ForumMemberQuery;
import org.solvera.components.community.post.bean.PostBean;
import org.solvera.components.community.post.bean.PostQuery;
import org.solvera.components.community.thread.bean.ThreadBean;
import org.solvera.components.community.thread.bean.ThreadQuery;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.services.klxelearning.dao.community.ICommunityDao;
import org.solvera.services.klxelearning.service.community.ICommunityService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.service.community.impl.CommunityServiceImpl")
public class CommunityServiceImpl implements ICommunityService {

	@Autowired
	@Qualifier("org.solvera.services.klxelearning.dao.community.ICommunityDao")
	private ICommunityDao communityDao;
	
	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	@Override
	public List<ForumMemberBean> findForumMemberList(ForumMemberQuery forumMemberQuery) {
		return communityDao.findForumMemberListByPage(forumMemberQuery);
	}

	@Override
	public List<ThreadBean> findThreadList(ThreadQuery threadQuery) {
		return communityDao.findThreadListByPage(threadQuery);
	}

	@Override
	public List<PostBean> findPostList(PostQuery postQuery) {
		// The DAO result is changed in place and the same list is returned, so callers see the
		// filled post content.
		List<PostBean> list=communityDao.findPostListByPage(postQuery);
		for (PostBean postBean : list) {
			// Posts without a content id skip the attachment read and keep the content the DAO
			// gave them.
			if (PropertyUtil.objectNotEmpty(postBean.getContentId())){
				String content=attachmentService.readAttachmentToString(postBean.getContentId());
				//从客户端应用的内容中获取含有的客户端js数组信息的判断
				if (content.indexOf("clientmessagearray")>0){
					postBean.setPostContent("");
				}else{
					postBean.setPostContent(content);
				}
			}
			
		}
		return list;
	}

	@Override
	public ThreadBean findThreadById(String threadId) {
		return communityDao.findThreadById(threadId);
	}

}
