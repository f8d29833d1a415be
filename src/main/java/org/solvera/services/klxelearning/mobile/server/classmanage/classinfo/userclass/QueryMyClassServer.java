/*
 * Answers a dispatched request for the classes of the signed-in portal user. The handler binds
 * request parameters into a class query and stamps the current user's entity id onto it. It then
 * fills the query's result list from the class service and returns the whole query object.
 * Property names in the response go through the basic class naming strategy.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classinfo.userclass;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoQuery;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.classmanage.ClassNamingStrategy;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classinfo.userclass.QueryMyClassServer")
public class QueryMyClassServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
    IClassBasicInfoService classBasicInfoService;

    @Override
    public String getServiceCode() {
        return "findMyUserClass";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // This fresh object is only returned if parameter binding throws; after a successful bind
        // the variable holds the bound object instead.
        ClassBasicInfoQuery classBasicInfoQuery = new ClassBasicInfoQuery();
        try{
            classBasicInfoQuery = HttpServletRequestUtils .paramToObj(request, ClassBasicInfoQuery.class);
            IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);
            // Set after binding, so a queryUserId sent as a request parameter is overwritten by
            // the signed-in user's id.
            classBasicInfoQuery.setQueryUserId(thisUser.getEntityID());
            // A null user makes getEntityID throw, and so does a failing lookup; the empty catch
            // discards the exception and the result list stays unset.
            classBasicInfoQuery.setResultList(classBasicInfoService.findMyClassBasicInfoList(classBasicInfoQuery));
        }catch (Exception e){}
        // The query object is returned, not just the list, so the response echoes the bound query
        // fields next to resultList.
        return classBasicInfoQuery;
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return ClassNamingStrategy.getBasicPropertyNamingStrategy();
    }

}
