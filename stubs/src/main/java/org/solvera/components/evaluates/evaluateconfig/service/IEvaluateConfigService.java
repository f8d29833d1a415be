// Stand-in for the Solvera platform library: what may be evaluated.
package org.solvera.components.evaluates.evaluateconfig.service;

import org.solvera.components.evaluates.evaluateconfig.bean.EvaluateConfigBean;

public interface IEvaluateConfigService {

	/** the configuration of the code, or null */
	EvaluateConfigBean findEvaluateConfigBeanByCode(String evaluateCode);
}
