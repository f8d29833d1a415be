/*
 * Handles the findClassHomework code at version 1_0_0. Request parameters are bound to a
 * ClassHomeworkQuery, the query is restricted to the current portal user, the user's class
 * homework list is loaded into it, and the query itself is returned as the result. Output property
 * names are renamed through the homework naming map.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classhomework.query;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classhomework.bean.ClassHomeworkQuery;
import org.solvera.components.gtclasses.classhomework.service.IClassHomeworkService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.classmanage.ClassNamingStrategy;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 查看当前用户所属班级的所有作业列表
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classhomework.query.QueryHomeworkServer")
public class QueryHomeworkServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classhomework.service.impl.ClassHomeworkServiceImpl")
	private IClassHomeworkService classHomeworkService;

	@Override
	public String getServiceCode() {
		return "findClassHomework";
	}
	
	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// Fallback object: if parameter binding throws, this empty query is what gets returned.
		ClassHomeworkQuery query=new ClassHomeworkQuery();
		try {
			query = HttpServletRequestUtils.paramToObj(request, ClassHomeworkQuery.class);
			IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);
			// The user id is set after binding, so it overrides any queryUserId sent as a request
			// parameter.
			query.setQueryUserId(thisUser.getEntityID());
			query.setResultList(classHomeworkService.findPortalClassJobList(query));
		} catch (Exception e) {
			e.printStackTrace();
		}
        return query;
	}

	@Override
	public Map<String, String> getPropertyNamingStrategy() {
		return ClassNamingStrategy.getHomeworkPropertyNamingStrategy();
	}

}
