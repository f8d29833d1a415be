// Stand-in for the Solvera platform library: users' play of coursewares; the program only injects it.
package org.solvera.components.courseinfo.userplaydetail.service;

public interface ICoursewarePlayInfoUserService {
}
