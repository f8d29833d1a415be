// Stand-in for the Solvera platform library: the teachers of the classes, in table gc_class_teacher.
package org.solvera.components.gtclasses.classteacher.service.impl;

import java.util.List;

import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherBean;
import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherQuery;
import org.solvera.components.gtclasses.classteacher.dao.IClassTeacherDao;
import org.solvera.components.gtclasses.classteacher.service.IClassTeacherService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.classteacher.service.impl.ClassTeacherServiceImpl")
public class ClassTeacherServiceImpl implements IClassTeacherService {

	@Autowired
	private IClassTeacherDao classTeacherDao;

	@Override
	public List<ClassTeacherBean> findClassTeacherList(ClassTeacherQuery query) {
		return classTeacherDao.findClassTeacherByPage(query);
	}

	@Override
	public List<String> findTeacherIdsByClass(String classId) {
		return classTeacherDao.findTeacherIdsByClass(classId);
	}
}
