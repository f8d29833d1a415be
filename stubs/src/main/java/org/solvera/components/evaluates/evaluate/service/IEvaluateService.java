// Stand-in for the Solvera platform library: users' evaluations of courses, commodities, classes and other objects.
package org.solvera.components.evaluates.evaluate.service;

import java.util.List;
import java.util.Map;

import org.solvera.components.evaluates.evaluate.bean.EvaluateBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateQuery;

/** the lists answer published evaluations, newest first, each with its author in accountBean */
public interface IEvaluateService {

	/** stores a new evaluation and answers it */
	EvaluateBean addEvaluate(EvaluateBean evaluate);

	void addEvaluate(List<EvaluateBean> evaluateList);

	/** changes the score, text and state of the author's (userId) evaluation and answers it */
	EvaluateBean updateEvaluate(EvaluateBean evaluate);

	/** a page of an object's evaluations (orgId or queryEvaluateOrgId), under configCode or queryEvaluateCode where set */
	List<EvaluateBean> findEvaluateByOrgId(EvaluateQuery query);

	/** all evaluations of an object on one item */
	List<EvaluateBean> findEvaluateByConfigAndOrg(String evaluateConfigId, String evaluateOrgId);

	/** all evaluations on one item */
	List<EvaluateBean> findEvaluateByConfigId(String evaluateConfigId);

	/** a page of the evaluations of userId under configCode (of the object orgId where set) */
	List<EvaluateBean> findUserEvaluateInfoByConfigCode(EvaluateQuery query);

	/** countEvaluateNum and avgEvaluateScore (null for none) of the evaluations of queryEvaluateOrgId under queryEvaluateCode */
	Map<String, Object> findEvaluateCount(EvaluateQuery query);
}
