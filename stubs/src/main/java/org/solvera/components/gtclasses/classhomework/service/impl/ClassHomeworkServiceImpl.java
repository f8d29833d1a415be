// Stand-in for the Solvera platform library: the homework of the classes, in table gc_class_homework.
package org.solvera.components.gtclasses.classhomework.service.impl;

import java.util.List;

import org.solvera.components.gtclasses.classhomework.bean.ClassHomeworkBean;
import org.solvera.components.gtclasses.classhomework.bean.ClassHomeworkQuery;
import org.solvera.components.gtclasses.classhomework.dao.IClassHomeworkDao;
import org.solvera.components.gtclasses.classhomework.service.IClassHomeworkService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.classhomework.service.impl.ClassHomeworkServiceImpl")
public class ClassHomeworkServiceImpl implements IClassHomeworkService {

	@Autowired
	private IClassHomeworkDao classHomeworkDao;

	@Override
	public List<ClassHomeworkBean> findPortalClassJobList(ClassHomeworkQuery query) {
		return classHomeworkDao.findPortalClassJobByPage(query);
	}

	@Override
	public ClassHomeworkBean findClassHomeworkById(String homeworkId) {
		return classHomeworkDao.findClassHomeworkById(homeworkId);
	}

	@Override
	public List<ClassHomeworkBean> findManagerJobList(ClassHomeworkQuery query) {
		return classHomeworkDao.findManagerJobByPage(query);
	}

	@Override
	public Integer findUnsubmitHomeworkNum(String classId, String userId) {
		return classHomeworkDao.findUnsubmitHomeworkNum(classId, userId);
	}
}
