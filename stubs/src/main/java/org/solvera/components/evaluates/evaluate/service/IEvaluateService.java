// Stand-in for the Solvera platform library: the evaluations users give.
package org.solvera.components.evaluates.evaluate.service;

import java.util.List;

import org.solvera.components.evaluates.evaluate.bean.EvaluateBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateQuery;

public interface IEvaluateService {

	/** the number of published evaluations of queryEvaluateCode and queryEvaluateOrgId */
	Integer findEvaluateCount(EvaluateQuery query);

	/** stores each, with a new id */
	void addEvaluate(List<EvaluateBean> evaluates);
}
