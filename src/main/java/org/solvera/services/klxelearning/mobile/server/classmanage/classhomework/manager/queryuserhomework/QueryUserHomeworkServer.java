/*
 * Serves "managerUserHomework" version 1_0_0. It requires a logged-in session user, binds the
 * request parameters to a ClassStuJobQuery and asks the class-student-job service for the matching
 * list. It then returns that same query with the list set as its result list, so one object
 * carries both the filter and the rows back to the dispatcher.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classhomework.manager.queryuserhomework;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classstujob.bean.ClassStuJobQuery;
import org.solvera.components.gtclasses.classstujob.service.IClassStuJobService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 查看所有学习者信息
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classhomework.manager.queryuserhomework.QueryUserHomeworkServer")
public class QueryUserHomeworkServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classstujob.service.impl.ClassStuJobServiceImpl")
	private IClassStuJobService classStuJobService;
	
	@Override
	public String getServiceCode() {
		return "managerUserHomework";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(request);
		// 判断用户登录
		if(!PropertyUtil.objectNotEmpty(currentUser)) {
			throw new RuntimeException("请先登录系统");
		}
		ClassStuJobQuery classStuJobQuery = new ClassStuJobQuery();
		try {
			// This replaces the empty query created above. If binding or the lookup throws, the
			// exception is printed and the query that exists at that point is returned without a
			// result list from this call.
			classStuJobQuery = HttpServletRequestUtils.paramToObj(request, ClassStuJobQuery.class);
			classStuJobQuery.setResultList(classStuJobService.findClassStuJobList(classStuJobQuery));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return classStuJobQuery;
		
	}

}
