// Stand-in for the Solvera platform library: the thread classes, in table cm_threadclass.
package org.solvera.components.community.threadclass.service.impl;

import java.util.List;

import org.solvera.components.community.dao.IForumDao;
import org.solvera.components.community.threadclass.bean.ThreadclassBean;
import org.solvera.components.community.threadclass.bean.ThreadclassQuery;
import org.solvera.components.community.threadclass.service.IThreadclassService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.community.threadclass.service.impl.ThreadclassServiceImpl")
public class ThreadclassServiceImpl implements IThreadclassService {

	@Autowired
	private IForumDao forumDao;

	@Override
	public List<ThreadclassBean> findThreadclassList(ThreadclassQuery query) {
		return forumDao.findThreadclassList(query);
	}
}
