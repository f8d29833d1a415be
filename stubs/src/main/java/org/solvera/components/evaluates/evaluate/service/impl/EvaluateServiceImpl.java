// Stand-in for the Solvera platform library: users' evaluations, in table ev_evaluate.
package org.solvera.components.evaluates.evaluate.service.impl;

import java.util.List;
import java.util.Map;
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
	public EvaluateBean addEvaluate(EvaluateBean evaluate) {
		evaluate.setEvaluateId(UUID.randomUUID().toString().replace("-", ""));
		evaluateDao.addEvaluate(evaluate);
		return evaluate;
	}

	@Override
	public void addEvaluate(List<EvaluateBean> evaluateList) {
		for (EvaluateBean evaluate : evaluateList) {
			addEvaluate(evaluate);
		}
	}

	@Override
	public EvaluateBean updateEvaluate(EvaluateBean evaluate) {
		evaluateDao.updateEvaluate(evaluate);
		return evaluate;
	}

	@Override
	public List<EvaluateBean> findEvaluateByOrgId(EvaluateQuery query) {
		return evaluateDao.findEvaluateByPage(query, null);
	}

	@Override
	public List<EvaluateBean> findEvaluateByConfigAndOrg(String evaluateConfigId, String evaluateOrgId) {
		EvaluateQuery query = new EvaluateQuery();
		query.setOrgId(evaluateOrgId);
		return findEvaluateByConfigId(evaluateConfigId, query);
	}

	@Override
	public List<EvaluateBean> findEvaluateByConfigId(String evaluateConfigId) {
		return findEvaluateByConfigId(evaluateConfigId, new EvaluateQuery());
	}

	@Override
	public List<EvaluateBean> findUserEvaluateInfoByConfigCode(EvaluateQuery query) {
		return evaluateDao.findEvaluateByPage(query, null);
	}

	@Override
	public Map<String, Object> findEvaluateCount(EvaluateQuery query) {
		return evaluateDao.countEvaluate(query);
	}

	private List<EvaluateBean> findEvaluateByConfigId(String evaluateConfigId, EvaluateQuery query) {
		query.setPageSize(-1);
		return evaluateDao.findEvaluateByPage(query, evaluateConfigId == null ? "" : evaluateConfigId);
	}
}
