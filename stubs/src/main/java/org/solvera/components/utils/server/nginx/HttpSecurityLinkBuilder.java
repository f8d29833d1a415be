// Stand-in for the Solvera platform library: nginx secure_link parameters (expiry and hash) for a media address.
package org.solvera.components.utils.server.nginx;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.servlet.http.HttpServletRequest;

public class HttpSecurityLinkBuilder {

	/** "md5=<hash>&expires=<seconds>": the link to realPath stays valid for expiresTime seconds from the client's address */
	public static String buildSecurityParamStr(HttpServletRequest request, String realPath, int expiresTime) {
		long expires = System.currentTimeMillis() / 1000 + expiresTime;
		try {
			byte[] md5 = MessageDigest.getInstance("MD5")
					.digest((expires + realPath + request.getRemoteAddr()).getBytes(StandardCharsets.UTF_8));
			return "md5=" + Base64.getUrlEncoder().withoutPadding().encodeToString(md5) + "&expires=" + expires;
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
