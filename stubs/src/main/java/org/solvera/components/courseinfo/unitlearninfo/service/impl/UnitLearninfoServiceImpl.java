// Stand-in for the Solvera platform library: users' learning of units, in table ci_unit_learninfo.
package org.solvera.components.courseinfo.unitlearninfo.service.impl;

import java.util.List;
import java.util.UUID;

import org.solvera.components.courseinfo.dao.ILearnDao;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoBean;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoQuery;
import org.solvera.components.courseinfo.unitlearninfo.service.IUnitLearninfoService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.unitlearninfo.service.impl.UnitLearninfoServiceImpl")
public class UnitLearninfoServiceImpl implements IUnitLearninfoService {

	@Autowired
	private ILearnDao learnDao;

	@Override
	public List<UnitLearninfoBean> findUnitLearninfoList(UnitLearninfoQuery query) {
		return learnDao.findUnitLearninfoList(query);
	}

	@Override
	public UnitLearninfoBean findCurrentUnitLearnInfo(UnitLearninfoQuery query) {
		List<UnitLearninfoBean> list = learnDao.findUnitLearninfoList(query);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public void addUnitLearninfo(UnitLearninfoBean unitLearninfo) {
		unitLearninfo.setUnitLearninfoId(UUID.randomUUID().toString().replace("-", ""));
		learnDao.addUnitLearninfo(unitLearninfo);
	}

	@Override
	public void updateUnitLearninfo(UnitLearninfoBean unitLearninfo) {
		learnDao.updateUnitLearninfo(unitLearninfo);
	}
}
