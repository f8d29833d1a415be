// Stand-in for the Solvera platform library: sign-in of other platforms' users.
package org.solvera.components.applogin.service;

public interface ILoginService {

	IAccountExtService getAccountExtService();
}
