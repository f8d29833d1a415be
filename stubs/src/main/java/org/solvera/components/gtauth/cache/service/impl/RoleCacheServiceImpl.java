// Stand-in for the Solvera platform library: the roles with their resources, read from the auth tables on each call.
package org.solvera.components.gtauth.cache.service.impl;

import org.solvera.components.gtauth.auth.bean.dto.AuthRoleDto;
import org.solvera.components.gtauth.cache.service.RoleCacheService;
import org.solvera.components.gtauth.dao.IAuthDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtauth.cache.service.impl.RoleCacheServiceImpl")
public class RoleCacheServiceImpl implements RoleCacheService {

	@Autowired
	private IAuthDao authDao;

	@Override
	public AuthRoleDto getRoleByRoleId(String roleId) {
		AuthRoleDto role = authDao.findRoleById(roleId);
		if (role != null) {
			role.setResourceList(authDao.findResourceListByRoleId(roleId));
		}
		return role;
	}
}
