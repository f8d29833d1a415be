// Stand-in for the Solvera platform library: the forums of the discussion area.
package org.solvera.components.community.forum.service;

import java.util.List;

import org.solvera.components.community.forum.bean.ForumBean;
import org.solvera.components.community.forum.bean.ForumQuery;

public interface IForumService {

	/** a page of the forums shown (active), in their order */
	List<ForumBean> findForumListByPage(ForumQuery query);

	ForumBean findForumById(String forumId);
}
