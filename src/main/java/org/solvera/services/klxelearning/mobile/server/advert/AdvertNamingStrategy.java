/*
 * Returns a fresh map on each call, pairing id with adId and title with adName, for use as the
 * advert server's naming strategy.
 */
package org.solvera.services.klxelearning.mobile.server.advert;

import java.util.HashMap;
import java.util.Map;

public class AdvertNamingStrategy {
	
	public final static Map<String,String> getAdvertPropertyNamingStrategy(){
		Map<String,String> naming = new HashMap<String,String>();
		naming.put("id", "adId");
		naming.put("title", "adName");
		return naming;
	}

}
