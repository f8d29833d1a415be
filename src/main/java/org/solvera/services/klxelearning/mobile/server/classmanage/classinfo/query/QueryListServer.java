/*
 * Answers "findClassList" for the mobile client. Request parameters are bound to a
 * ClassBasicInfoQuery, and the logged-in user's id is added when one is in the session. The class
 * states are then fixed to 2, 3 and 4, and the class service's mobile list is attached as the
 * result list. The query is returned with the basic class naming strategy.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classinfo.query;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoQuery;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.classmanage.ClassNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Title: QueryListServer.java
 * Description: 查询班级
 *
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classinfo.query.QueryListServer")
public class QueryListServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
    private IClassBasicInfoService classBasicInfoService;

    @Override
    public String getServiceCode() {
        return "findClassList";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        ClassBasicInfoQuery classBasicInfoQuery = new ClassBasicInfoQuery();
        // A binding failure is ignored and the empty query created above is used, so the list is
        // still fetched, only without the request's filters.
        try {
            //将request的参数转为对象
            classBasicInfoQuery = HttpServletRequestUtils.paramToObj(request,ClassBasicInfoQuery.class);
        }
        catch (Exception e) {
        }
        // The user is read from the session attribute "LOGIN_PLUGIN_SESSION_NAME". When it is
        // absent no user filter is set, so callers with no session user still get a list.
        IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        if(PropertyUtil.objectNotEmpty(thisUser)){
            classBasicInfoQuery.setQueryUserId(thisUser.getEntityID());
        }
        // These states are set after binding, so any state filter in the request parameters is
        // replaced by these three values.
        classBasicInfoQuery.setQueryClassState(new Integer[]{2,3,4});
        classBasicInfoQuery.setResultList(classBasicInfoService.findMobileClassList(classBasicInfoQuery));
        return classBasicInfoQuery;
    }
    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return ClassNamingStrategy.getBasicPropertyNamingStrategy();
    }
}
