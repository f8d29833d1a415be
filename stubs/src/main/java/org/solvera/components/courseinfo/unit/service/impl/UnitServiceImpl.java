// Stand-in for the Solvera platform library: the units of courses, in table ci_unit.
package org.solvera.components.courseinfo.unit.service.impl;

import java.util.List;

import org.solvera.components.courseinfo.dao.IUnitDao;
import org.solvera.components.courseinfo.unit.bean.UnitQuery;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.unit.service.impl.UnitServiceImpl")
public class UnitServiceImpl implements IUnitService {

	@Autowired
	private IUnitDao unitDao;

	@Override
	public List<Unit> listUnit(UnitQuery query) {
		return unitDao.listUnit(query);
	}

	@Override
	public Unit getUnitById(String unitId) {
		return unitDao.getUnitById(unitId);
	}

	@Override
	public List<Unit> findListByCourse(UnitQuery query) {
		UnitQuery allClients = new UnitQuery();
		allClients.setQueryCourseId(query.getQueryCourseId());
		return unitDao.listUnit(allClients);
	}
}
