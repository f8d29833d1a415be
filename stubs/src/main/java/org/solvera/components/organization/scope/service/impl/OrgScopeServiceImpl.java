// Stand-in for the Solvera platform library: the administrators' scopes, in table org_scope.
package org.solvera.components.organization.scope.service.impl;

import java.util.List;

import org.solvera.components.organization.dao.IOrganizationDao;
import org.solvera.components.organization.scope.bean.OrgScopeBean;
import org.solvera.components.organization.scope.service.IOrgScopeService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.organization.scope.service.impl.OrgScopeServiceImpl")
public class OrgScopeServiceImpl implements IOrgScopeService {

	@Autowired
	private IOrganizationDao organizationDao;

	@Override
	public List<OrgScopeBean> findAdminOrgScopeListState(String swbUserId) {
		return organizationDao.findAdminOrgScopeList(swbUserId);
	}
}
