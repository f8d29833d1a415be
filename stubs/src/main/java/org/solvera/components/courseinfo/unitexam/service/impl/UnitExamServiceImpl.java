// Stand-in for the Solvera platform library: the exams of exam and exercise units, in table ci_unit_exam.
package org.solvera.components.courseinfo.unitexam.service.impl;

import java.util.List;

import org.solvera.components.courseinfo.dao.IUnitDao;
import org.solvera.components.courseinfo.unitexam.bean.UnitExamBean;
import org.solvera.components.courseinfo.unitexam.service.IUnitExamService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.unitexam.service.impl.UnitExamServiceImpl")
public class UnitExamServiceImpl implements IUnitExamService {

	@Autowired
	private IUnitDao unitDao;

	@Override
	public UnitExamBean findUnitExamById(String unitExamId) {
		return unitDao.findUnitExamById(unitExamId);
	}

	@Override
	public List<UnitExamBean> findUnitExamByCourse(String courseId, Integer unitType) {
		return unitDao.findUnitExamByCourse(courseId, unitType);
	}
}
