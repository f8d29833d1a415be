// Stand-in for the Solvera platform library: the forums, in table cm_forum.
package org.solvera.components.community.forum.service.impl;

import java.util.List;

import org.solvera.components.community.dao.IForumDao;
import org.solvera.components.community.forum.bean.ForumBean;
import org.solvera.components.community.forum.bean.ForumQuery;
import org.solvera.components.community.forum.service.IForumService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.community.forum.service.impl.ForumServiceImpl")
public class ForumServiceImpl implements IForumService {

	@Autowired
	private IForumDao forumDao;

	@Override
	public List<ForumBean> findForumListByPage(ForumQuery query) {
		return forumDao.findForumByPage(query);
	}

	@Override
	public ForumBean findForumById(String forumId) {
		return forumDao.findForumById(forumId);
	}
}
