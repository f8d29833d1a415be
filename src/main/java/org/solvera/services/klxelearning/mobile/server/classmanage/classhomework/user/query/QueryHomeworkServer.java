/*
 * Answers "findClassHomework". Request parameters become a ClassHomeworkQuery, the portal's
 * current user is set as the query user, and the homework service's portal job list for that user
 * is attached as the result list. The returned query uses the homework property naming strategy,
 * which is also used by the unsubmitted-count service.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classhomework.user.query;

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
 * Title: QueryHomeworkServer.java
 * Description: 作业分页列表查询
 *  
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classhomework.user.query.QueryHomeworkServer")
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
		ClassHomeworkQuery classHomeworkQuery = new ClassHomeworkQuery();
		try {
			classHomeworkQuery = HttpServletRequestUtils.paramToObj(request,ClassHomeworkQuery.class);
			IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);
			// The user id is set after binding, so any queryUserId sent in the request parameters
			// is overwritten by the current user's entity id.
			classHomeworkQuery.setQueryUserId(thisUser.getEntityID());
			// An exception in any of these steps is printed, and the query is returned filled only
			// as far as it got.
			classHomeworkQuery.setResultList(classHomeworkService.findPortalClassJobList(classHomeworkQuery));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return classHomeworkQuery;
	}
	
	/**
	 * Returns the homework property-name mapping from ClassNamingStrategy, the same mapping the
	 * findUnsubmitHomeworkNum service returns.
	 */
	public Map<String, String> getPropertyNamingStrategy(){
		return ClassNamingStrategy.getHomeworkPropertyNamingStrategy();
	}
}
