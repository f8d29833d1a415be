// Stand-in for the Solvera platform library: the organizations of the classes (injected, no member called yet).
package org.solvera.components.gtclasses.classorganization.service;

public interface IClassOrganationService {
}
