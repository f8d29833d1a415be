// Stand-in for the Solvera platform library: the threads of the forums.
package org.solvera.components.community.thread.service;

import org.solvera.components.community.thread.bean.ThreadBean;

public interface IThreadService {

	/** stores the thread under a new id; answers it with that id */
	ThreadBean addThread(ThreadBean thread);

	/** changes the thread's title and class where they are given */
	void updateThread(ThreadBean thread);
}
