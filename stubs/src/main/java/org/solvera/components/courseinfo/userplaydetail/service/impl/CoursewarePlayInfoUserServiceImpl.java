// Stand-in for the Solvera platform library: users' play of coursewares; the program only injects it.
package org.solvera.components.courseinfo.userplaydetail.service.impl;

import org.solvera.components.courseinfo.userplaydetail.service.ICoursewarePlayInfoUserService;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.userplaydetail.service.impl.CoursewarePlayInfoUserServiceImpl")
public class CoursewarePlayInfoUserServiceImpl implements ICoursewarePlayInfoUserService {
}
