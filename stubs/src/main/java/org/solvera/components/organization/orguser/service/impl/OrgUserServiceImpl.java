// Stand-in for the Solvera platform library: the users' memberships of organizations, in table org_user.
package org.solvera.components.organization.orguser.service.impl;

import java.util.List;

import org.solvera.components.organization.dao.IOrganizationDao;
import org.solvera.components.organization.orguser.bean.OrgUserBean;
import org.solvera.components.organization.orguser.bean.OrgUserQuery;
import org.solvera.components.organization.orguser.service.IOrgUserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.organization.orguser.service.impl.OrgUserServiceImpl")
public class OrgUserServiceImpl implements IOrgUserService {

	@Autowired
	private IOrganizationDao organizationDao;

	@Override
	public OrgUserBean findOrgUserByUserId(String userId) {
		OrgUserQuery query = new OrgUserQuery();
		query.setQueryUserId(userId);
		List<OrgUserBean> list = organizationDao.findOrgUserList(query);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<OrgUserBean> findOrgUserList(OrgUserQuery query) {
		return organizationDao.findOrgUserList(query);
	}
}
