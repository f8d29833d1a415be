// Stand-in for the Solvera platform library: the evaluation items that the back office sets up under a code.
package org.solvera.components.evaluates.evaluateconfig.service;

import java.util.List;

import org.solvera.components.evaluates.evaluateconfig.bean.EvaluateConfigBean;

public interface IEvaluateConfigService {

	/** the first item under the code, or null */
	EvaluateConfigBean findEvaluateConfigBeanByCode(String evaluateCode);

	/** the items under the code, in their order */
	List<EvaluateConfigBean> findEvaluateConfigByCode(String evaluateCode);
}
