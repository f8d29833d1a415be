// Stand-in for the Solvera platform library: the organization tree, in table org_organization.
package org.solvera.components.organization.organization.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.solvera.components.organization.dao.IOrganizationDao;
import org.solvera.components.organization.organization.bean.OrganizationBean;
import org.solvera.components.organization.organization.bean.OrganizationQuery;
import org.solvera.components.organization.organization.service.IOrganizationService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.organization.organization.service.impl.OrganizationServiceImpl")
public class OrganizationServiceImpl implements IOrganizationService {

	@Autowired
	private IOrganizationDao organizationDao;

	@Override
	public OrganizationBean findOrganizationById(String organizationId) {
		return organizationDao.findOrganizationById(organizationId);
	}

	@Override
	public List<OrganizationBean> findParentOrg(String organizationId, String orgType) {
		List<OrganizationBean> parents = new ArrayList<OrganizationBean>();
		OrganizationBean org = organizationDao.findOrganizationById(organizationId);
		while (org != null) {
			if (orgType.equals(org.getOrgType())) {
				parents.add(org);
			}
			org = org.getParentId() == null ? null : organizationDao.findOrganizationById(org.getParentId());
		}
		return parents;
	}

	@Override
	public List<OrganizationBean> findOrganizationListUnPublicRoot(OrganizationQuery query) {
		return organizationDao.findOrganizationListUnPublicRoot(query);
	}
}
