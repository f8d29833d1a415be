/*
 * Answers the findAdList service at version 1_0_0. It hands back the advert list that
 * AdCacheHelper keeps for the position named in the request, along with the advert naming map from
 * getPropertyNamingStrategy.
 */
package org.solvera.services.klxelearning.mobile.server.advert.query;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.ad.adcache.AdCacheHelper;
import org.solvera.components.evaluates.evaluate.service.IEvaluateService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.advert.AdvertNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.advert.query.QueryAdvertServer")
public class QueryAdvertServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.evaluates.evaluate.service.impl.EvaluateServiceImpl")
	private IEvaluateService evaluateService;
	
	@Override
	public String getServiceCode() {
		return "findAdList";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// The parameter is passed on unchecked, so a request without positionCode reaches the
		// cache lookup with null.
		String code = request.getParameter("positionCode");
		return AdCacheHelper.getPositionAdvertList(code);
	}
	
	@Override
	public Map<String, String> getPropertyNamingStrategy() {
		return AdvertNamingStrategy.getAdvertPropertyNamingStrategy();
	}

	
}
