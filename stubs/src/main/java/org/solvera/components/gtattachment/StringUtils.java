// Stand-in for the Solvera platform library: file names for the Content-Disposition header.
package org.solvera.components.gtattachment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

public class StringUtils {

	/** the name percent-encoded in UTF-8, as browsers decode a download's file name */
	public static String toUtf8String(HttpServletRequest request, String fileName) {
		try {
			return URLEncoder.encode(fileName == null ? "" : fileName, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
