// Stand-in for the Solvera platform library: the users of enterprises and the invitations, in table en_enterprise_user.
package org.solvera.components.enterprise.enterpriseuser.service.impl;

import java.util.List;

import org.solvera.components.enterprise.dao.IEnterpriseDao;
import org.solvera.components.enterprise.enterpriseuser.extension.EnterpriseUserQuery;
import org.solvera.components.enterprise.enterpriseuser.extension.EnterpriseUserResult;
import org.solvera.components.enterprise.enterpriseuser.service.IEnterpriseUserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.enterprise.enterpriseuser.service.impl.EnterpriseUserServiceImpl")
public class EnterpriseUserServiceImpl implements IEnterpriseUserService {

	@Autowired
	private IEnterpriseDao enterpriseDao;

	@Override
	public List<EnterpriseUserResult> findEnterpriseUserList(EnterpriseUserQuery query) {
		return enterpriseDao.findEnterpriseUserList(query);
	}

	@Override
	public EnterpriseUserResult findEnterpriseUserById(String enterpriseUserId) {
		return enterpriseDao.findEnterpriseUserById(enterpriseUserId);
	}

	@Override
	public void updateEnterpriseUser(EnterpriseUserResult enterpriseUser) {
		enterpriseDao.updateEnterpriseUserAuditState(enterpriseUser);
	}
}
