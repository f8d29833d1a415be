// Stand-in for the Solvera platform library: the users of enterprises and the enterprises' invitations.
package org.solvera.components.enterprise.enterpriseuser.service;

import java.util.List;

import org.solvera.components.enterprise.enterpriseuser.extension.EnterpriseUserQuery;
import org.solvera.components.enterprise.enterpriseuser.extension.EnterpriseUserResult;

public interface IEnterpriseUserService {

	/** those of queryUserId in queryAuditState (all where not given), the oldest first */
	List<EnterpriseUserResult> findEnterpriseUserList(EnterpriseUserQuery query);

	/** the row, or null */
	EnterpriseUserResult findEnterpriseUserById(String enterpriseUserId);

	/** sets the audit state of the row enterpriseUserId */
	void updateEnterpriseUser(EnterpriseUserResult enterpriseUser);
}
