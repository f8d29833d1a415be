// Stand-in for the Solvera platform library: a user of the platform, who owns what he stores.
package org.solvera.api;

public interface IUser {

	String getEntityID();

	String getName();
}
