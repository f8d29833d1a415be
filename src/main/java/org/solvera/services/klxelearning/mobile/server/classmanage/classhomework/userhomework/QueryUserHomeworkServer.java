/*
 * Handles the findUnsubmitHomeworkNum code at version 1_0_0, returning whatever the homework
 * service reports for the classId request parameter and the current portal user's entity id.
 * Output property names use the same homework naming map as the homework list handler.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classhomework.userhomework;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classhomework.service.IClassHomeworkService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.classmanage.ClassNamingStrategy;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 查看当前用户所属班级的未提交作业数
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classhomework.userhomework.QueryUserHomeworkServer")
public class QueryUserHomeworkServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classhomework.service.impl.ClassHomeworkServiceImpl")
	private IClassHomeworkService classHomeworkService;

	@Override
	public String getServiceCode() {
		return "findUnsubmitHomeworkNum";
	}
	
	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// There is no try block here, unlike the list handler, so an exception from the user
		// lookup or the service call leaves doProcess.
		IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);
        // classId is passed exactly as read, so a missing parameter reaches the service as null.
        return classHomeworkService.findUnsubmitHomeworkNum(request.getParameter("classId"), thisUser.getEntityID());
	}
	
	@Override
	public Map<String, String> getPropertyNamingStrategy() {
		return ClassNamingStrategy.getHomeworkPropertyNamingStrategy();
	}

}
