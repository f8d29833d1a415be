// Stand-in for the Solvera platform library: the roles with their resources, as the permission checks read them.
package org.solvera.components.gtauth.cache.service;

import org.solvera.components.gtauth.auth.bean.dto.AuthRoleDto;

public interface RoleCacheService {

	/** the role with its resources and their groups, or null */
	AuthRoleDto getRoleByRoleId(String roleId);
}
