// Stand-in for the Solvera platform library: the roles of the users.
package org.solvera.components.gtauth.auth.service;

import java.util.List;

import org.solvera.components.gtauth.auth.bean.dto.AuthRoleDto;

public interface IRoleService {

	/** the roles given to a user, without their resources */
	List<AuthRoleDto> findRoleListByUserId(String userId);
}
