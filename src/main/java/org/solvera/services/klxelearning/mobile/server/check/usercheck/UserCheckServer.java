/*
 * Serves the "findUserCheck" request at version 1_0_0. It binds the request parameters into a
 * CheckBaseInfoQuery and narrows it to the logged-in user, with the active and publish states
 * fixed at 1. It then asks the check base info service for matching checks and returns the query
 * itself, with the found checks stored as its result list. Property name pairs for the response
 * come from CheckNamingStrategy.
 */
package org.solvera.services.klxelearning.mobile.server.check.usercheck;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtchecks.checks.bean.CheckBaseInfoQuery;
import org.solvera.components.gtchecks.checks.service.ICheckBaseInfoService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.check.CheckNamingStrategy;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.check.usercheck.UserCheckServer")
public class UserCheckServer extends DispatcherAbstractServiceImpl {
    @Autowired()
    @Qualifier("org.solvera.components.gtchecks.checks.service.impl.CheckBaseInfoServiceImpl")
    private ICheckBaseInfoService checkBaseInfoService;

    @Override
    public String getServiceCode() {
        return "findUserCheck";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        CheckBaseInfoQuery checkBaseInfoQuery = new CheckBaseInfoQuery();
        try {
            checkBaseInfoQuery = HttpServletRequestUtils.paramToObj(request, CheckBaseInfoQuery.class);
            // Any user id the client sent is overwritten here, so the query always covers only the
            // caller's own entity id.
            checkBaseInfoQuery.setQueryUserId(PortalUserHolder.getCurrentUser(request).getEntityID());
            checkBaseInfoQuery.setQueryActiveState(1);
            checkBaseInfoQuery.setQueryCheckPublishState(1);
            // The query object also serves as the response: the filter fields go in, and the
            // service result is attached to it instead of being returned separately.
            checkBaseInfoQuery.setResultList(checkBaseInfoService.findCheckBaseInfoList(checkBaseInfoQuery));
        }catch (Exception e){
        }
        return checkBaseInfoQuery;
    }

    public Map<String, String> getPropertyNamingStrategy() {
        return CheckNamingStrategy.getCheckPropertyNamingStrategy();
    }
}
