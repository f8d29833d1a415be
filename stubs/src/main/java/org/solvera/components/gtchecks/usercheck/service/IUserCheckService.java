// Stand-in for the Solvera platform library: the checks that users drew.
package org.solvera.components.gtchecks.usercheck.service;

import java.util.List;

import org.solvera.components.gtchecks.usercheck.bean.UserCheckBean;
import org.solvera.components.gtchecks.usercheck.bean.UserCheckQuery;

public interface IUserCheckService {

	/** a page of the users' checks, of userId where it is set */
	List<UserCheckBean> findUserCheckList(UserCheckQuery query);

	/** a page of the checks of userId, with the check's name and times */
	List<UserCheckBean> findCurrentUserCheckList(UserCheckQuery query);

	/** the check that the user drew, or null */
	UserCheckBean findUserCheck(Integer checkId, String userId);

	/** saves the progress and pass state that are set */
	void updateUserCheck(UserCheckBean userCheck);
}
