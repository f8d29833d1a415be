/*
 * Serves "findAboutUs" by looking up each name in the repeated keyList request parameter in the
 * componentsext configuration and returning a map from each name to its configured value.
 */
package org.solvera.services.klxelearning.mobile.server.settings.aboutus;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.settings.aboutus.QueryAboutUsServer")
public class QueryAboutUsServer extends DispatcherAbstractServiceImpl {
	@Override
	public String getServiceCode() {
		return "findAboutUs";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		Map<String, Object> map = new HashMap<String, Object>();
		String[] keyList =  request.getParameterValues("keyList");
		// Each value of keyList becomes one entry; a name sent twice is looked up twice but keeps
		// a single entry.
		for(String key : keyList){
			map.put(key, ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config", key));
		}
		return map;
	}
}
