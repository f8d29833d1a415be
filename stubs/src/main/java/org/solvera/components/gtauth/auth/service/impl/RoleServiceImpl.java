// Stand-in for the Solvera platform library: the roles of the users, from auth_role and auth_user_role.
package org.solvera.components.gtauth.auth.service.impl;

import java.util.List;

import org.solvera.components.gtauth.auth.bean.dto.AuthRoleDto;
import org.solvera.components.gtauth.auth.service.IRoleService;
import org.solvera.components.gtauth.dao.IAuthDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtauth.auth.service.impl.RoleServiceImpl")
public class RoleServiceImpl implements IRoleService {

	@Autowired
	private IAuthDao authDao;

	@Override
	public List<AuthRoleDto> findRoleListByUserId(String userId) {
		return authDao.findRoleListByUserId(userId);
	}
}
