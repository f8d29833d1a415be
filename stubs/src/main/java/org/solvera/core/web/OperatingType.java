// Stand-in for the Solvera platform library: the kind of operation a handler does, for the operation log.
package org.solvera.core.web;

public enum OperatingType {
	Save, Find
}
