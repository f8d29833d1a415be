// Stand-in for the Solvera platform library: the students' attendance under the sign-in rules.
package org.solvera.components.signature.attendancestu.service;

import java.util.List;

import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuQuery;

public interface IAttendanceStuService {

	/** the attendance of queryStuId under queryRuleId, newest first */
	List<AttendanceStuBean> findAttendanceStuList(AttendanceStuQuery query);

	/** writes the fields set to the row of the rule and student, adding the row where there is none */
	void updateAttendanceStuByRule(AttendanceStuBean attendance);
}
