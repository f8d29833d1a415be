// Stand-in for the Solvera platform library: the exam plans of users and classes.
package org.solvera.components.examtheme.examplan.service;

import java.util.List;

import org.solvera.components.examtheme.examplan.bean.ExamPlanBean;
import org.solvera.components.examtheme.examplan.bean.ExamPlanQuery;

public interface IExamPlanService {

	/** brings the plans' publish states up to date with their times, then a page of the user's plans by the query */
	List<ExamPlanBean> updateAndFindPortalExamPlanList(String userId, ExamPlanQuery query);

	/** a page of the plans of the query's user (none without a user), their states up to date */
	List<ExamPlanBean> findMobieExamlist(ExamPlanQuery query);

	/** a page of the plans of the query's class (none without a class), their states up to date */
	List<ExamPlanBean> findMobieClassExamlist(ExamPlanQuery query);

	/** the user's published plan that begins first of those not ended at the query's date; null if none */
	ExamPlanBean findUserLatelyExam(ExamPlanQuery query);

	ExamPlanBean findExamPlanById(String examPlanId);
}
