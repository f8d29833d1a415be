// Stand-in for the Solvera platform library: the exams of exam and exercise units.
package org.solvera.components.courseinfo.unitexam.service;

import org.solvera.components.courseinfo.unitexam.bean.UnitExamBean;

public interface IUnitExamService {

	UnitExamBean findUnitExamById(String unitExamId);
}
