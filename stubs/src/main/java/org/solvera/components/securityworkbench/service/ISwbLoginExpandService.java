// Stand-in for the Solvera platform library: adds values to an administrator's sign-in, run by SwbSessionUtils.setAuthUser.
package org.solvera.components.securityworkbench.service;

import org.solvera.components.securityworkbench.bean.SwbAuthUser;

public interface ISwbLoginExpandService {

	void loginExtent(SwbAuthUser authUser);
}
