// Stand-in for the Solvera platform library: what may be evaluated, in table ev_evaluate_config.
package org.solvera.components.evaluates.evaluateconfig.service.impl;

import org.solvera.components.evaluates.dao.IEvaluateDao;
import org.solvera.components.evaluates.evaluateconfig.bean.EvaluateConfigBean;
import org.solvera.components.evaluates.evaluateconfig.service.IEvaluateConfigService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.evaluates.evaluateconfig.service.impl.EvaluateConfigServiceImpl")
public class EvaluateConfigServiceImpl implements IEvaluateConfigService {

	@Autowired
	private IEvaluateDao evaluateDao;

	@Override
	public EvaluateConfigBean findEvaluateConfigBeanByCode(String evaluateCode) {
		return evaluateDao.findEvaluateConfigBeanByCode(evaluateCode);
	}
}
