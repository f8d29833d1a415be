// Stand-in for the Solvera platform library: the teachers.
package org.solvera.components.gtteachers.teacher.service;

import java.util.List;

import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.bean.TeachersQuery;
import org.springframework.web.multipart.MultipartFile;

public interface ITeachersService {

	/** the teacher who is the workbench administrator, or null */
	TeachersBean findTeacherByAdminId(String adminId);

	/** updates the fields that are set */
	void updateTeachers(TeachersBean teacher);

	TeachersBean findTeachersById(String teacherId);

	/** a page of the teachers in queryTeacherState */
	List<TeachersBean> findTeachersList(TeachersQuery query);

	/** the teachers of queryTeacherIdList */
	List<TeachersBean> findThoseTeacherList(TeachersQuery query);

	/** stores the file as the teacher's head photo and sets it on the teacher given */
	void updateTeacherImg(TeachersBean teacher, MultipartFile file);
}
