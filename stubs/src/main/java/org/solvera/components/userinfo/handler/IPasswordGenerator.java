// Stand-in for the Solvera platform library: the one-way hash that passwords are stored as.
package org.solvera.components.userinfo.handler;

public interface IPasswordGenerator {

	/** the hash; null for null */
	String encrypt(String password);
}
