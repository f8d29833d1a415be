// Stand-in for the Solvera platform library: the address a request comes from.
package org.solvera.components.utils;

import javax.servlet.http.HttpServletRequest;

public class CusAccessObjectUtil {

	/** the first address of header X-Forwarded-For where a proxy set it, else the remote address */
	public static String getIpAddress(HttpServletRequest request) {
		String forwarded = request.getHeader("X-Forwarded-For");
		if (forwarded != null && !forwarded.trim().isEmpty() && !"unknown".equalsIgnoreCase(forwarded.trim())) {
			return forwarded.split(",")[0].trim();
		}
		return request.getRemoteAddr();
	}
}
