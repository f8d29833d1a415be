// Stand-in for the Solvera platform library: the organization scope that the session's data is seen in.
package org.solvera.components.organization.scope.api;

import javax.servlet.http.HttpServletRequest;

public class OrgScopeSessionUtils {

	public static final String CURRENT_SCOPE = "_$CURRENT_ORG_SCOPE$_";

	public static void setCurrentScope(HttpServletRequest request, String scopeCode) {
		request.getSession().setAttribute(CURRENT_SCOPE, scopeCode);
	}
}
