// Stand-in for the Solvera platform library: one-time keys kept in the session, that guard a request against replay.
package org.solvera.core.safetykey.service;

import javax.servlet.http.HttpSession;

public interface ISafetyKeyInHttpSession {

	/** issues a new key into the session */
	String generateKey(HttpSession session);

	/** true where the key was issued to this session and has not expired; a key is used up by its check */
	boolean validateKey(HttpSession session, String keyId);
}
