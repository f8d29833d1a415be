// Stand-in for the Solvera platform library: random strings for AICC session ids.
package org.solvera.components.gtresource.utils;

import java.util.concurrent.ThreadLocalRandom;

public class StringUtil {

	private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	public static String getRandomString(int length) {
		StringBuilder random = new StringBuilder();
		for (int i = 0; i < length; i++) {
			random.append(CHARS.charAt(ThreadLocalRandom.current().nextInt(CHARS.length())));
		}
		return random.toString();
	}
}
