// Stand-in for the Solvera platform library: the mobile service contract that MobileDispatcherController dispatches to.
package org.solvera.core.service;

import javax.servlet.http.HttpServletRequest;

public interface IDispatcherService {

	String getServiceCode();

	String getVersion();

	/** true when this service answers the service code in the given version */
	boolean support(String serviceCode, String version);

	/** runs the service and answers its result as a map of property names to values */
	Object doAction(HttpServletRequest request);
}
