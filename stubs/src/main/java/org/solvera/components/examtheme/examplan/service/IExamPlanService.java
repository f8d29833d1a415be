// Stand-in for the Solvera platform library: the exams that classes hold.
package org.solvera.components.examtheme.examplan.service;

import java.util.List;

import org.solvera.components.examtheme.examplan.bean.ExamPlanBean;
import org.solvera.components.examtheme.examplan.bean.ExamPlanQuery;

public interface IExamPlanService {

	/** brings the states of queryOrgSrcId's exams up to the time, then a page of those in queryPublishState */
	List<ExamPlanBean> updateAndFindPortalExamPlanList(String userId, ExamPlanQuery query);
}
