/*
 * Reads and writes the logged-in portal user under one fixed session attribute.
 */
package org.solvera.services.klxelearning.utils.portal;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;

public class PortalUserHolder {
	/**
	 * 从session里获取当前登录用户
	 * @param request
	 * @return
	 */
	public static AuthenticatedUserImpl  getCurrentUser(HttpServletRequest request){
		// getSession() creates a session if none exists. If the attribute is absent, the result is
		// null.
		return (AuthenticatedUserImpl)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
	}

	/**
	 * 当前登录用户重新组装后再次放入到session里
	 * @param request
	 */
	public static void rebuildCurrentUser(HttpServletRequest request,AuthenticatedUserImpl currentUser){
		request.getSession().setAttribute("LOGIN_PLUGIN_SESSION_NAME", currentUser);
	}
}
