// Stand-in for the Solvera platform library: whether data is kept apart by organization scope.
package org.solvera.components.securityworkbench.service;

public interface IAuthDataService {

	boolean findIsAuthData();
}
