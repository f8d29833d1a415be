// Stand-in for the Solvera platform library: coursewares, in table ci_courseware.
package org.solvera.components.courseinfo.courseware.service.impl;

import org.solvera.components.courseinfo.courseware.bean.CoursewareBean;
import org.solvera.components.courseinfo.courseware.service.ICoursewareService;
import org.solvera.components.courseinfo.dao.IUnitDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.courseware.service.impl.CoursewareServiceImpl")
public class CoursewareServiceImpl implements ICoursewareService {

	@Autowired
	private IUnitDao unitDao;

	@Override
	public CoursewareBean findCoursewareById(String coursewareId) {
		return unitDao.findCoursewareById(coursewareId);
	}
}
