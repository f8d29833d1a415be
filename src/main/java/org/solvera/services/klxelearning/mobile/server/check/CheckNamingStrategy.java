/*
 * Returns a fresh map on each call, pairing id with userCheckId, title with checkName and progress
 * with checkProgress, for use by the my-check server.
 */
package org.solvera.services.klxelearning.mobile.server.check;

import java.util.HashMap;
import java.util.Map;

public class CheckNamingStrategy {

	public final static Map<String,String> getCheckPropertyNamingStrategy(){
		Map<String,String> naming = new HashMap<String,String>();
		naming.put("id", "userCheckId");
		naming.put("title", "checkName");
		naming.put("progress", "checkProgress");
		return naming;
	}
}
