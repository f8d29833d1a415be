// Stand-in for the Solvera platform library: the classes of a forum's threads.
package org.solvera.components.community.threadclass.service;

import java.util.List;

import org.solvera.components.community.threadclass.bean.ThreadclassBean;
import org.solvera.components.community.threadclass.bean.ThreadclassQuery;

public interface IThreadclassService {

	/** the thread classes of the query's forum, in their order */
	List<ThreadclassBean> findThreadclassList(ThreadclassQuery query);
}
