// Stand-in for the Solvera platform library: an observer that a subject notifies with its message data.
package org.solvera.core.service.observer;

public interface Observer {

	boolean update(Object obj);
}
