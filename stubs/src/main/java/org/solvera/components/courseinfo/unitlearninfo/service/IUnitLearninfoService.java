// Stand-in for the Solvera platform library: users' learning of units.
package org.solvera.components.courseinfo.unitlearninfo.service;

import java.util.List;

import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoBean;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoQuery;

public interface IUnitLearninfoService {

	/** the learning of units by unit, course and user where set, the latest first */
	List<UnitLearninfoBean> findUnitLearninfoList(UnitLearninfoQuery query);

	/** the latest of them, or null */
	UnitLearninfoBean findCurrentUnitLearnInfo(UnitLearninfoQuery query);

	/** adds the learning under a new id */
	void addUnitLearninfo(UnitLearninfoBean unitLearninfo);

	/** sets its flag and last learning time */
	void updateUnitLearninfo(UnitLearninfoBean unitLearninfo);
}
