/*
 * Handles the findInteractlist code at version 1_0_0. Request parameters are bound to an
 * InstanceItemQuery, the matching instance items are stored in its result list, and the query is
 * returned with id, title and description renamed by the interact naming map.
 */
package org.solvera.services.klxelearning.mobile.server.interact.query;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.interact.IneractNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 问卷调查查询
 */
@Service("org.solvera.services.klxelearning.mobile.server.interact.query.QueryInteractServer")
public class QueryInteractServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
	private IInstanceItemService instanceItemService;
	
	@Override
	public String getServiceCode() {
		return "findInteractlist";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// Kept if binding throws, since the empty catch discards the error; the list lookup then
		// runs with this freshly constructed query carrying no request values.
		InstanceItemQuery instanceItemQuery = new InstanceItemQuery();
		try {
			instanceItemQuery = HttpServletRequestUtils.paramToObj(request, InstanceItemQuery.class);
		}catch (Exception e){
		}
		// Outside the try, so a failure in the service call is not caught here.
		instanceItemQuery.setResultList(instanceItemService.findInstanceItemList(instanceItemQuery));
		return instanceItemQuery;
	}

	@Override
	public Map<String, String> getPropertyNamingStrategy() {
		return IneractNamingStrategy.getBasicPropertyNamingStrategy();
	}

}
