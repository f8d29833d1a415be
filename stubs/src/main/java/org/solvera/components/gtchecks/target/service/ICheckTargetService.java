// Stand-in for the Solvera platform library: the targets of the checks.
package org.solvera.components.gtchecks.target.service;

import java.util.List;

import org.solvera.components.gtchecks.target.bean.CheckTargetBean;

public interface ICheckTargetService {

	/** the check's targets, each with its ranges */
	List<CheckTargetBean> findCheckTargetList(Integer checkId);
}
