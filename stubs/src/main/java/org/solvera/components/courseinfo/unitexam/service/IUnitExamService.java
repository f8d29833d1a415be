// Stand-in for the Solvera platform library: the exams of exam and exercise units.
package org.solvera.components.courseinfo.unitexam.service;

import java.util.List;

import org.solvera.components.courseinfo.unitexam.bean.UnitExamBean;

public interface IUnitExamService {

	UnitExamBean findUnitExamById(String unitExamId);

	/** the exams of the course's units of that type, in the units' order */
	List<UnitExamBean> findUnitExamByCourse(String courseId, Integer unitType);
}
