// Stand-in for the Solvera platform library: the organization tree.
package org.solvera.components.organization.organization.service;

import java.util.List;

import org.solvera.components.organization.organization.bean.OrganizationBean;
import org.solvera.components.organization.organization.bean.OrganizationQuery;

public interface IOrganizationService {

	OrganizationBean findOrganizationById(String organizationId);

	/** the organization and those above it, nearest first, that are of the type */
	List<OrganizationBean> findParentOrg(String organizationId, String orgType);

	/** the organizations that the query matches, leaving out the root */
	List<OrganizationBean> findOrganizationListUnPublicRoot(OrganizationQuery query);
}
