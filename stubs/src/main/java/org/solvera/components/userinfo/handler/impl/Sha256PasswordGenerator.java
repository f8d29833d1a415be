// Stand-in for the Solvera platform library: passwords stored as their SHA-256 digest in hex.
package org.solvera.components.userinfo.handler.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.solvera.components.userinfo.handler.IPasswordGenerator;

public class Sha256PasswordGenerator implements IPasswordGenerator {

	@Override
	public String encrypt(String password) {
		if (password == null) {
			return null; // no password has no hash, and matches none
		}
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
