/*
 * Answers the mobile "findOrgList" request, version 1_0_0, by binding the request parameters onto
 * an OrganizationQuery, asking the organization service for its list, and returning that same
 * query object with the list attached as its result. The dispatcher base class decides when
 * doProcess runs, and this class supplies only the code, the version and the processing.
 */
package org.solvera.services.klxelearning.mobile.server.organization.querylist;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.organization.organization.bean.OrganizationQuery;
import org.solvera.components.organization.organization.service.IOrganizationService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.organization.querylist.QueryListServer")
public class QueryListServer extends DispatcherAbstractServiceImpl {
	
	@Autowired
	@Qualifier("org.solvera.components.organization.organization.service.impl.OrganizationServiceImpl")
	private IOrganizationService organizationService;

	@Override
	public String getServiceCode() {
		return "findOrgList";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// The query starts empty so that a failed parameter binding still returns an object rather
		// than null.
		OrganizationQuery orgQuery = new OrganizationQuery();
		try {
			orgQuery = HttpServletRequestUtils.paramToObj(request, OrganizationQuery.class);
			// This runs only if binding succeeded; if the lookup itself throws, the returned query
			// carries the bound parameters but not the lookup's result.
			orgQuery.setResultList(organizationService.findOrganizationListUnPublicRoot(orgQuery));
		} catch (Exception e) {
		}
		return orgQuery;
	}
}
