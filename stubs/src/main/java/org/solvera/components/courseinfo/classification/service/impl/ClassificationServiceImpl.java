// Stand-in for the Solvera platform library: courses' links to classifications, in table ci_course_classify.
package org.solvera.components.courseinfo.classification.service.impl;

import org.solvera.components.courseinfo.classification.service.IClassificationService;
import org.solvera.components.courseinfo.dao.ICourseDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.classification.service.impl.ClassificationServiceImpl")
public class ClassificationServiceImpl implements IClassificationService {

	@Autowired
	private ICourseDao courseDao;

	@Override
	public Integer findClassificationByClassifyIds(String[] classifyIds) {
		return classifyIds.length == 0 ? 0 : courseDao.countCourseByClassifyIds(classifyIds);
	}
}
