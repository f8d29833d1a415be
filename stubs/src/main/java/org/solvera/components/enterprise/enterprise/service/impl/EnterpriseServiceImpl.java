// Stand-in for the Solvera platform library: the enterprises, in table en_enterprise.
package org.solvera.components.enterprise.enterprise.service.impl;

import java.util.Date;
import java.util.UUID;

import org.solvera.components.enterprise.Constants;
import org.solvera.components.enterprise.dao.IEnterpriseDao;
import org.solvera.components.enterprise.enterprise.extension.EnterpriseResult;
import org.solvera.components.enterprise.enterprise.service.IEnterpriseService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.enterprise.enterprise.service.impl.EnterpriseServiceImpl")
public class EnterpriseServiceImpl implements IEnterpriseService {

	@Autowired
	private IEnterpriseDao enterpriseDao;

	@Override
	public synchronized void saveEnterprise(EnterpriseResult enterprise) throws Exception {
		String name = enterprise.getEnterpriseName() == null ? "" : enterprise.getEnterpriseName().trim();
		if (name.isEmpty()) {
			throw new Exception("企业名称不能为空!");
		}
		if (enterpriseDao.countEnterpriseByName(name) > 0) {
			throw new Exception("该企业名称已注册!");
		}
		enterprise.setEnterpriseName(name);
		enterprise.setEnterpriseId(UUID.randomUUID().toString().replace("-", ""));
		enterprise.setAuditState(Constants.AUDIT_STATE_W);
		enterprise.setCreateTime(new Date());
		enterpriseDao.addEnterprise(enterprise);
	}

	@Override
	public EnterpriseResult findEnterpriseById(String enterpriseId) {
		return enterpriseDao.findEnterpriseById(enterpriseId);
	}
}
