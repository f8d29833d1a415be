// Stand-in for the Solvera platform library: the students' attendance, in table sign_attendance_stu.
package org.solvera.components.signature.attendancestu.service.impl;

import java.util.List;

import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuQuery;
import org.solvera.components.signature.attendancestu.dao.IAttendanceStuDao;
import org.solvera.components.signature.attendancestu.service.IAttendanceStuService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.signature.attendancestu.service.impl.AttendanceStuServiceImpl")
public class AttendanceStuServiceImpl implements IAttendanceStuService {

	@Autowired
	private IAttendanceStuDao attendanceStuDao;

	@Override
	public List<AttendanceStuBean> findAttendanceStuList(AttendanceStuQuery query) {
		return attendanceStuDao.findAttendanceStuList(query);
	}

	@Override
	public void updateAttendanceStuByRule(AttendanceStuBean attendance) {
		if (attendanceStuDao.updateAttendanceStuByRule(attendance) == 0) {
			attendanceStuDao.addAttendanceStu(attendance);
		}
	}
}
