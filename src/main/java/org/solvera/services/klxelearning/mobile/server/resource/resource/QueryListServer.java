/*
 * Serves "findResourseList" by binding the request parameters to a PortalResourceQuery, fetching
 * the matching mobile resource list from the resource service, and returning the query with that
 * list stored as its result. The resource naming table renames id, title and pageNum to
 * resourceId, resourceTitle and pageSize in the reply.
 */
package org.solvera.services.klxelearning.mobile.server.resource.resource;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.resource.basic.bean.PortalResourceQuery;
import org.solvera.components.resource.basic.service.IResourceBasicService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.resource.ResourseNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.resource.resource.QueryListServer")
public class QueryListServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.resource.basic.service.impl.ResourceBasicServiceImpl")
	private IResourceBasicService resourceBasicService;

	@Override
	public String getServiceCode() {
		return "findResourseList";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// The query starts empty so that a failed binding still returns an object; if only the
		// lookup fails, the bound parameters come back without the result list.
		PortalResourceQuery query = new PortalResourceQuery();
		try {

			query = HttpServletRequestUtils.paramToObj(request, PortalResourceQuery.class);
			
			query.setResultList(this.resourceBasicService.findMobileResourceInfo(query));

		} catch (Exception e) {
		}
		return query;
	}

	@Override
	public Map<String, String> getPropertyNamingStrategy() {
		// The detail service uses the same table, so any change to it alters the field names of
		// both replies.
		return ResourseNamingStrategy.getResoursePropertyNamingStrategy();// 使用自动转换策略
	}
}
