// Stand-in for the Solvera platform library: the organizations whose data each administrator manages.
package org.solvera.components.organization.scope.service;

import java.util.List;

import org.solvera.components.organization.scope.bean.OrgScopeBean;

public interface IOrgScopeService {

	/** an administrator's scopes that are in force, with their organizations */
	List<OrgScopeBean> findAdminOrgScopeListState(String swbUserId);
}
