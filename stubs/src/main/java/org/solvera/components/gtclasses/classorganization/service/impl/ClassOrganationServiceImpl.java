// Stand-in for the Solvera platform library: the organizations of the classes (injected, no member called yet).
package org.solvera.components.gtclasses.classorganization.service.impl;

import org.solvera.components.gtclasses.classorganization.service.IClassOrganationService;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.classorganization.service.impl.ClassOrganationServiceImpl")
public class ClassOrganationServiceImpl implements IClassOrganationService {
}
