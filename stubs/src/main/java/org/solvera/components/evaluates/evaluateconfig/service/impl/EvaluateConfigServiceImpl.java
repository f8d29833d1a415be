// Stand-in for the Solvera platform library: evaluation items, in table ev_evaluate_config.
package org.solvera.components.evaluates.evaluateconfig.service.impl;

import java.util.List;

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
		List<EvaluateConfigBean> configList = evaluateDao.findEvaluateConfigByCode(evaluateCode);
		return configList.isEmpty() ? null : configList.get(0);
	}

	@Override
	public List<EvaluateConfigBean> findEvaluateConfigByCode(String evaluateCode) {
		return evaluateDao.findEvaluateConfigByCode(evaluateCode);
	}
}
