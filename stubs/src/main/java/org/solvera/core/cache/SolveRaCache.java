// Stand-in for the Solvera platform library: the key-value cache shared with the back office, in table core_cache.
package org.solvera.core.cache;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.solvera.core.cache.dao.ISolveRaCacheDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import com.fasterxml.jackson.databind.ObjectMapper;

@Component("solveraCache")
public class SolveRaCache {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	@Autowired
	private ISolveRaCacheDao solveRaCacheDao;

	/** the value kept under the key (its JSON read back: a map for an object), or null where there is none or it has expired */
	public Object get(String key) {
		String value = solveRaCacheDao.findCacheValue(key);
		try {
			return value == null ? null : MAPPER.readValue(value, Object.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
