// Stand-in for the Solvera platform library: the threads, in table cm_thread.
package org.solvera.components.community.thread.service.impl;

import java.util.UUID;

import org.solvera.components.community.dao.IForumDao;
import org.solvera.components.community.thread.bean.ThreadBean;
import org.solvera.components.community.thread.service.IThreadService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.community.thread.service.impl.ThreadServiceImpl")
public class ThreadServiceImpl implements IThreadService {

	@Autowired
	private IForumDao forumDao;

	@Override
	public ThreadBean addThread(ThreadBean thread) {
		thread.setThreadId(UUID.randomUUID().toString().replace("-", ""));
		forumDao.addThread(thread);
		return thread;
	}

	@Override
	public void updateThread(ThreadBean thread) {
		forumDao.updateThread(thread);
	}
}
