// Stand-in for the Solvera platform library: a user's learning states on a course's units.
package org.solvera.components.courseinfo.course.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoBean;

public class CourseLearnUtils {

	/** sets each unit but the folders learned, being learned or not learned by the user's learning of units */
	public static void unitLearnState(List<Unit> unitList, List<UnitLearninfoBean> unitLearninfoList) {
		Map<String, Integer> flags = new HashMap<String, Integer>();
		for (UnitLearninfoBean info : unitLearninfoList) {
			flags.put(info.getUnitId(), info.getUnitLearnFlag());
		}
		for (Unit unit : unitList) {
			if (unit.getUnitType() == null || unit.getUnitType().intValue() == 1) {
				continue;
			}
			Integer flag = flags.get(unit.getUnitId());
			if (flag == null) {
				unit.setUnitLearnStatus(Unit.UNLEARN);
			} else {
				unit.setUnitLearnStatus(Unit.LEARN_FINISH.equals(flag) ? Unit.LEARN_FINISH : Unit.LEARNING);
			}
		}
	}

	/** the unit played last; else the first that is no folder, else the first; a new unit where there is none */
	public static Unit fillLastPlayUnit(List<Unit> unitList, String lastPlayUnitId) {
		Unit first = null;
		for (Unit unit : unitList) {
			if (unit.getUnitId().equals(lastPlayUnitId)) {
				return unit;
			}
			if (first == null && unit.getUnitType() != null && unit.getUnitType().intValue() != 1) {
				first = unit;
			}
		}
		if (first == null) {
			first = unitList.isEmpty() ? new Unit() : unitList.get(0);
		}
		return first;
	}
}
