// Stand-in for the Solvera platform library: the exams that classes hold, in table ex_exam_plan.
package org.solvera.components.examtheme.examplan.service.impl;

import java.util.Date;
import java.util.List;

import org.solvera.components.examtheme.dao.IExamPlanDao;
import org.solvera.components.examtheme.examplan.bean.ExamPlanBean;
import org.solvera.components.examtheme.examplan.bean.ExamPlanQuery;
import org.solvera.components.examtheme.examplan.service.IExamPlanService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.examtheme.examplan.service.impl.ExamPlanServiceImpl")
public class ExamPlanServiceImpl implements IExamPlanService {

	@Autowired
	private IExamPlanDao examPlanDao;

	@Override
	public List<ExamPlanBean> updateAndFindPortalExamPlanList(String userId, ExamPlanQuery query) {
		examPlanDao.updateExamPlanState(query.getQueryOrgSrcId(), new Date());
		return examPlanDao.findExamPlanByPage(query);
	}
}
