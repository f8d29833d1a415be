// Stand-in for the Solvera platform library: the units of courses.
package org.solvera.components.courseinfo.unit.service;

import java.util.List;

import org.solvera.components.courseinfo.unit.bean.UnitQuery;
import org.solvera.components.courseinfo.unit.entity.Unit;

public interface IUnitService {

	/** a course's units in order; those shown on client queryShowClient (PC or APP) where it is set */
	List<Unit> listUnit(UnitQuery query);

	/** the unit, or null */
	Unit getUnitById(String unitId);

	/** all the units of course queryCourseId in order, whatever client they are shown on */
	List<Unit> findListByCourse(UnitQuery query);
}
