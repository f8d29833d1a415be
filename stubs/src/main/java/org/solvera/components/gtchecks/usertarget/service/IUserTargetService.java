// Stand-in for the Solvera platform library: what users brought to the targets of their checks.
package org.solvera.components.gtchecks.usertarget.service;

import java.util.List;
import java.util.Map;

import org.solvera.components.gtchecks.checks.bean.CheckBaseInfoBean;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetBean;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetExtBean;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetQuery;

public interface IUserTargetService {

	/** a page of the users' targets of the query */
	List<UserTargetBean> findUserTargetList(UserTargetQuery query);

	/** deletes the users' targets and their values */
	void deleteUserTarget(String[] userTargetIds);

	/**
	 * credits the user's course or class to the check's target of its service code and range code (adding the user's target
	 * for the entity or updating the one there) with the value that the target counts, and recomputes the user's progress
	 */
	void addUserTargetBus(CheckBaseInfoBean check, UserTargetBean userTarget, Map<String, UserTargetExtBean> values);

	/** the values that the user's targets credited to the target, summed */
	Float findCountTargetValue(String userId, Integer targetId);

	/** checkNum, passCheckNum, targetNum and passTargetNum of the user */
	Map<String, Object> findCheckCount(String userId);
}
