// Stand-in for the Solvera platform library: the workbench administrator in the session; signing in runs the ISwbLoginExpandService beans.
package org.solvera.components.securityworkbench.login;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.service.ISwbLoginExpandService;
import org.solvera.utils.SpringBeanUtils;

public class SwbSessionUtils {

	public static final String SWB_SESSION_NAME = "_$CURRENT_SWB_USER$_";

	public static void setAuthUser(HttpServletRequest request, SwbAuthUser authUser) {
		for (ISwbLoginExpandService expand : SpringBeanUtils.getBeansOfType(ISwbLoginExpandService.class)) {
			expand.loginExtent(authUser);
		}
		request.getSession().setAttribute(SWB_SESSION_NAME, authUser);
	}

	public static SwbAuthUser getAuthUser(HttpServletRequest request) {
		return (SwbAuthUser) request.getSession().getAttribute(SWB_SESSION_NAME);
	}
}
