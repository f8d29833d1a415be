// Stand-in for the Solvera platform library: users' learning in courses and their learning records.
package org.solvera.components.courseinfo.learninfo.service;

import java.util.Date;
import java.util.List;

import org.solvera.components.courseinfo.learninfo.bean.LearnInfoQuery;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoBean;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserBean;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserQuery;

public interface ILearnInfoService {

	/** the learning that the query asks for, with the users and courses, the latest first */
	List<LearninfoUserBean> findLearninfoUserList(LearninfoUserQuery query);

	/** the latest of them, or null */
	LearninfoUserBean findSingleLearninfoUser(LearninfoUserQuery query);

	/** a page of the user's courses, the latest learned first, each with its course (and teacher links) and last unit */
	List<LearninfoUserBean> findLearninfoUserByPage(LearninfoUserQuery query);

	/** opens a learning record (at accessTime, else now) and sets its id; the unit becomes the last one, being learned;
	 * the user's course is made the first time */
	void addLearnInfoAndPalyInfo(LearninfoBean learnInfo);

	/** closes the record (learninfoId, else the latest of the user's unit) at exitTime, else now, adds its time to the
	 * user's course and sets the unit learned where the record lasted; answers whether the user learned all the
	 * course's coursewares, and the user's course is passed then */
	Boolean updateLearnInfoAndPalyInfo(LearninfoBean learnInfo);

	/** a page of the user's learning records, the latest first */
	List<LearninfoBean> findLearnInfoByPage(LearnInfoQuery query);

	/** the user's latest learning record, or null */
	LearninfoBean findLastPlayInfo(String userId);

	/** the user's first learning record, or null */
	LearninfoBean findFirstPlayInfo(String userId);

	/** the number of the user's learning records */
	Integer findLearnCount(String userId);

	/** when the user last played the course, or null */
	Date findLastPlayTime(String userId, String courseId);
}
