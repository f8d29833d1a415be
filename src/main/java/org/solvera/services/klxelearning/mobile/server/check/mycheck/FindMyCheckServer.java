/*
 * Answers the findMyCheck service at version 1_0_0 with the current user's record for one check.
 * doProcess first asks the check service for checks queried for this user, filtered by active
 * state 1, publish state 1 and the current time. It then takes the first returned check and loads
 * the user's UserCheckBean for it. When no check comes back, an empty UserCheckBean is returned
 * instead of null.
 */
package org.solvera.services.klxelearning.mobile.server.check.mycheck;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtchecks.checks.bean.CheckBaseInfoBean;
import org.solvera.components.gtchecks.checks.bean.CheckBaseInfoQuery;
import org.solvera.components.gtchecks.checks.service.ICheckBaseInfoService;
import org.solvera.components.gtchecks.usercheck.bean.UserCheckBean;
import org.solvera.components.gtchecks.usercheck.service.IUserCheckService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.check.CheckNamingStrategy;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.check.mycheck.FindMyCheckServer")
public class FindMyCheckServer extends DispatcherAbstractServiceImpl {
	
	@Autowired
	@Qualifier("org.solvera.components.gtchecks.checks.service.impl.CheckBaseInfoServiceImpl")
	private ICheckBaseInfoService checkBaseInfoService;
	
	@Autowired
	@Qualifier("org.solvera.components.gtchecks.usercheck.service.impl.UserCheckServiceImpl")
	private IUserCheckService userCheckService;

	@Override
	public String getServiceCode() {
		return "findMyCheck";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// No null check follows, so if getCurrentUser returns null the getEntityID call on the
		// next line throws, and doProcess has no catch.
		AuthenticatedUserImpl authenticatedUser = PortalUserHolder.getCurrentUser(request);
		CheckBaseInfoQuery checkBaseInfoQuery = new CheckBaseInfoQuery();
        checkBaseInfoQuery.setQueryUserId(authenticatedUser.getEntityID());
        // Only the first row is ever read below, so one row per page is all that is asked for.
        checkBaseInfoQuery.setPageSize(1);
        checkBaseInfoQuery.setQueryActiveState(1);
        checkBaseInfoQuery.setQueryCheckPublishState(1);
        checkBaseInfoQuery.setQueryDate(new Date());
        List<CheckBaseInfoBean> infoList = checkBaseInfoService.findCheckCountByPage(checkBaseInfoQuery);
        CheckBaseInfoBean checkBaseInfoBean = new CheckBaseInfoBean();
        UserCheckBean userRecentlyCheck = new UserCheckBean();
        // Without a non-empty result, both beans stay new and empty. With one, only the first
        // check's id is used, together with the same user id.
        if (PropertyUtil.objectNotEmpty(infoList)) {
            checkBaseInfoBean = infoList.get(0);
            userRecentlyCheck = userCheckService.findUserCheck(checkBaseInfoBean.getCheckId(), authenticatedUser.getEntityID());
        }
		return userRecentlyCheck;
	}

	public Map<String, String> getPropertyNamingStrategy() {
		return CheckNamingStrategy.getCheckPropertyNamingStrategy();
	}

}
