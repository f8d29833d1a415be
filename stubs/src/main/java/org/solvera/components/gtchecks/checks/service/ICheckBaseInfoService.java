// Stand-in for the Solvera platform library: the checks.
package org.solvera.components.gtchecks.checks.service;

import java.util.List;

import org.solvera.components.gtchecks.checks.bean.CheckBaseInfoBean;
import org.solvera.components.gtchecks.checks.bean.CheckBaseInfoQuery;

public interface ICheckBaseInfoService {

	/** a page of the checks of the query (the user's only where queryUserId is set) */
	List<CheckBaseInfoBean> findCheckBaseInfoList(CheckBaseInfoQuery query);

	/** a page of the user's checks begun by queryDate, the pinned one first; ended ones stay in */
	List<CheckBaseInfoBean> findCheckCountByPage(CheckBaseInfoQuery query);

	/** the check, or null */
	CheckBaseInfoBean findCheckBaseInfoById(String checkId);
}
