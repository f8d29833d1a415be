// Stand-in for the Solvera platform library: the users' memberships of organizations.
package org.solvera.components.organization.orguser.service;

import java.util.List;

import org.solvera.components.organization.OrganizationException;
import org.solvera.components.organization.orguser.bean.OrgUserBean;
import org.solvera.components.organization.orguser.bean.OrgUserQuery;

public interface IOrgUserService {

	/** the user's membership, or null where the user belongs to no organization */
	OrgUserBean findOrgUserByUserId(String userId);

	List<OrgUserBean> findOrgUserList(OrgUserQuery query);

	/**
	 * registers a new user of the bean's user name, nick name and password as a member of its organizationId
	 * @throws OrganizationException where the organization is unknown, a field missing or the user name taken
	 */
	void addOrgUser(OrgUserBean orgUser) throws OrganizationException;
}
