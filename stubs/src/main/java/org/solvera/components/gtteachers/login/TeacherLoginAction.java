// Stand-in for the Solvera platform library: after sign-in, puts the id of the teacher whose account it is into the user's extended account info.
package org.solvera.components.gtteachers.login;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.gtteachers.dao.ITeachersDao;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.login.service.IPostHandlerAction;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("org.solvera.components.gtteachers.login.TeacherLoginAction")
public class TeacherLoginAction implements IPostHandlerAction {

	@Autowired
	private ITeachersDao teachersDao;

	@Override
	public void loginPostHandler(HttpServletRequest request, HttpServletResponse response) {
		AuthenticatedUserImpl user = (AuthenticatedUserImpl) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		TeachersBean teacher = teachersDao.findTeacherByAccountId((String) user.getExtendAccountInfo().get("accountId"));
		if (teacher != null) {
			user.getExtendAccountInfo().put("teacherId", teacher.getTeacherId());
		}
	}
}
