// Stand-in for the Solvera platform library: emptiness test of values, strings, collections, maps and arrays.
package org.solvera.components.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class PropertyUtil {

	public static boolean objectNotEmpty(Object object) {
		if (object == null) {
			return false;
		}
		if (object instanceof CharSequence) {
			return ((CharSequence) object).length() > 0;
		}
		if (object instanceof Collection) {
			return !((Collection<?>) object).isEmpty();
		}
		if (object instanceof Map) {
			return !((Map<?, ?>) object).isEmpty();
		}
		if (object.getClass().isArray()) {
			return Array.getLength(object) > 0;
		}
		return true;
	}
}
