/*
 * Returns a fresh map on each call, pairing id with certificateStuId and pageNum with pageSize,
 * for use as the user certificate server's naming strategy.
 */
package org.solvera.services.klxelearning.mobile.server.certificate;

import java.util.HashMap;
import java.util.Map;

public class CertificateNamingStrategy {

	public final static Map<String,String> getCertificatePropertyNamingStrategy(){
		Map<String,String> naming = new HashMap<String,String>();
		naming.put("id", "certificateStuId");
		naming.put("pageNum", "pageSize");
		return naming;
	}
}
