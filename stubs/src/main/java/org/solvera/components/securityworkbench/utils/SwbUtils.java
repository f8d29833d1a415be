// Stand-in for the Solvera platform library: reaches the workbench's services from static code.
package org.solvera.components.securityworkbench.utils;

import org.solvera.components.securityworkbench.service.IAuthDataService;
import org.solvera.utils.SpringBeanUtils;

public class SwbUtils {

	public static IAuthDataService findAuthDataService() {
		return SpringBeanUtils.getBean(IAuthDataService.class);
	}
}
