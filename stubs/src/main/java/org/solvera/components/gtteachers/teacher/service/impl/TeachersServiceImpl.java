// Stand-in for the Solvera platform library: the teachers, in table gt_teacher.
package org.solvera.components.gtteachers.teacher.service.impl;

import org.solvera.components.gtteachers.dao.ITeachersDao;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
public class TeachersServiceImpl implements ITeachersService {

	@Autowired
	private ITeachersDao teachersDao;

	@Override
	public TeachersBean findTeacherByAdminId(String adminId) {
		return teachersDao.findTeacherByAdminId(adminId);
	}

	@Override
	public void updateTeachers(TeachersBean teacher) {
		teachersDao.updateTeachers(teacher);
	}
}
