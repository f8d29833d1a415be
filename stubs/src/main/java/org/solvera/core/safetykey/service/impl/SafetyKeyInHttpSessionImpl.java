// Stand-in for the Solvera platform library: one-time keys in session attribute _safety_keys_, valid for five minutes.
package org.solvera.core.safetykey.service.impl;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;

import org.solvera.core.safetykey.service.ISafetyKeyInHttpSession;
import org.springframework.stereotype.Service;

@Service("org.solvera.core.safetykey.service.impl.SafetyKeyInHttpSessionImpl")
public class SafetyKeyInHttpSessionImpl implements ISafetyKeyInHttpSession {

	private static final String SESSION_KEYS = "_safety_keys_";

	private static final long VALID_MILLIS = 5 * 60 * 1000;

	@Override
	public String generateKey(HttpSession session) {
		String keyId = UUID.randomUUID().toString().replace("-", "");
		keys(session).put(keyId, System.currentTimeMillis() + VALID_MILLIS);
		return keyId;
	}

	@Override
	public boolean validateKey(HttpSession session, String keyId) {
		Long expires = keyId == null ? null : keys(session).remove(keyId);
		return expires != null && expires >= System.currentTimeMillis();
	}

	@SuppressWarnings("unchecked")
	private static synchronized Map<String, Long> keys(HttpSession session) {
		Map<String, Long> keys = (Map<String, Long>) session.getAttribute(SESSION_KEYS);
		if (keys == null) {
			keys = new ConcurrentHashMap<String, Long>();
			session.setAttribute(SESSION_KEYS, keys);
		}
		return keys;
	}
}
