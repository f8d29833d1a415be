// Stand-in for the Solvera platform library: the parameters of a media configuration.
package org.solvera.components.gtresource.utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MediaServiceUtils {

	/** the parameters, a JSON object, as a map of strings; empty where there are none */
	public static Map<String, String> fillParaMap(String parameter) {
		Map<String, String> paraMap = new HashMap<String, String>();
		if (parameter != null && !parameter.trim().isEmpty()) {
			JSONObject json = new JSONObject(parameter);
			for (String key : json.keySet()) {
				paraMap.put(key, json.get(key).toString());
			}
		}
		return paraMap;
	}
}
