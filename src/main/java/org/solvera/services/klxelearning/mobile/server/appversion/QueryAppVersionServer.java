/*
 * Answers the findNewApp service at version 1_0_0. doProcess turns the appType request parameter
 * into an int, asks the app version service for the matching version bean and returns it. Any
 * exception along the way, including a missing or non-numeric appType, is turned into a failure
 * ResultMessageBean instead.
 */
package org.solvera.services.klxelearning.mobile.server.appversion;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.appversion.service.AppVersionBean;
import org.solvera.components.appversion.service.IAppVersionService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.appversion.QueryAppVersionServer")
public class QueryAppVersionServer extends DispatcherAbstractServiceImpl {
	
	@Autowired
	@Qualifier("org.solvera.components.appversion.service.impl.AppVersionServiceImpl")
	private IAppVersionService appVersionService;

	@Override
	public String getServiceCode() {
		return "findNewApp";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		AppVersionBean appVersionBean = new AppVersionBean();
		try {
			String appType = request.getParameter("appType");
			// For appType=2 the lookup runs with 2. A missing parameter makes
			// Integer.parseInt(null) throw NumberFormatException, which the catch below reports as
			// a failure message.
			appVersionBean = appVersionService.getLastAppVersionByType(Integer.parseInt(appType));
		} catch (Exception e) {
			return new ResultMessageBean(false, "查询失败");
		}
		return appVersionBean;
	}

}
