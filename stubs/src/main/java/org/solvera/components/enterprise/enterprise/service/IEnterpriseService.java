// Stand-in for the Solvera platform library: the enterprises.
package org.solvera.components.enterprise.enterprise.service;

import org.solvera.components.enterprise.enterprise.extension.EnterpriseResult;

public interface IEnterpriseService {

	/** stores the enterprise with a new id, waiting for the back office's audit; refuses a missing or registered name with a message */
	void saveEnterprise(EnterpriseResult enterprise) throws Exception;

	/** the enterprise, or null */
	EnterpriseResult findEnterpriseById(String enterpriseId);
}
