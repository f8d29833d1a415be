// Stand-in for the Solvera platform library: helpers of the teachers.
package org.solvera.components.gtteachers.base;

import java.util.List;

import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.securityworkbench.dict.bean.dto.DictDto;

public class TeacherConstant {

	/** sets the names of the teacher's skill codes from the dictionary entries given; a null teacher passes */
	public static TeachersBean convertSkill(TeachersBean teacher, List<DictDto> dicList) {
		if (teacher == null || teacher.getSkillCodes() == null) {
			return teacher;
		}
		StringBuilder names = new StringBuilder();
		for (String code : teacher.getSkillCodes().split(",")) {
			for (DictDto dict : dicList) {
				if (dict.getDictKey().equals(code.trim())) {
					names.append(names.length() > 0 ? "," : "").append(dict.getDictValue());
				}
			}
		}
		teacher.setSkillNames(names.toString());
		return teacher;
	}
}
