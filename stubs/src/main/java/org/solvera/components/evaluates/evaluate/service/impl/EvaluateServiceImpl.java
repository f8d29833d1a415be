// Stand-in for the Solvera platform library: the evaluations users give, in table ev_evaluate.
package org.solvera.components.evaluates.evaluate.service.impl;

import java.util.List;
import java.util.UUID;

import org.solvera.components.evaluates.dao.IEvaluateDao;
import org.solvera.components.evaluates.evaluate.bean.EvaluateBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateQuery;
import org.solvera.components.evaluates.evaluate.service.IEvaluateService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.evaluates.evaluate.service.impl.EvaluateServiceImpl")
public class EvaluateServiceImpl implements IEvaluateService {

	@Autowired
	private IEvaluateDao evaluateDao;

	@Override
	public Integer findEvaluateCount(EvaluateQuery query) {
		return evaluateDao.findEvaluateCount(query);
	}

	@Override
	public void addEvaluate(List<EvaluateBean> evaluates) {
		for (EvaluateBean evaluate : evaluates) {
			evaluate.setEvaluateId(UUID.randomUUID().toString().replace("-", ""));
			evaluateDao.addEvaluate(evaluate);
		}
	}
}
