// Stand-in for the Solvera platform library: data scopes on or off, by setting is_auth_data of the workbench sign-in.
package org.solvera.components.securityworkbench.service.impl;

import org.solvera.components.securityworkbench.service.IAuthDataService;
import org.solvera.core.module.config.ConfigHolder;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.securityworkbench.service.impl.AuthDataServiceImpl")
public class AuthDataServiceImpl implements IAuthDataService {

	@Override
	public boolean findIsAuthData() {
		return Boolean.parseBoolean((String) ConfigHolder.getConfigValue("org.solvera.components.securityworkbench.login", "is_auth_data"));
	}
}
