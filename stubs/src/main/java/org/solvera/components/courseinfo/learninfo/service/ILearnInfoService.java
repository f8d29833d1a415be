// Stand-in for the Solvera platform library: users' learning in courses.
package org.solvera.components.courseinfo.learninfo.service;

import java.util.List;

import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserBean;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserQuery;

public interface ILearnInfoService {

	/** the learning that the query asks for, with the users and courses, the latest first */
	List<LearninfoUserBean> findLearninfoUserList(LearninfoUserQuery query);

	/** the latest of them, or null */
	LearninfoUserBean findSingleLearninfoUser(LearninfoUserQuery query);
}
