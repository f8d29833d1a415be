// Stand-in for the Solvera platform library: the teachers.
package org.solvera.components.gtteachers.teacher.service;

import org.solvera.components.gtteachers.teacher.bean.TeachersBean;

public interface ITeachersService {

	/** the teacher who is the workbench administrator, or null */
	TeachersBean findTeacherByAdminId(String adminId);

	/** updates the fields that are set */
	void updateTeachers(TeachersBean teacher);
}
