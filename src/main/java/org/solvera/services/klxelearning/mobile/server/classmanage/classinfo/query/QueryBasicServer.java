/*
 * Answers a class-list request for the logged-in user. Request parameters are bound onto a
 * ClassBasicInfoQuery, and the session user's identity narrows it to either a teacher id or a user
 * id before the class basic info service fills its result list. The same query object is returned,
 * so the response carries both the criteria used and the matching classes. Property names are
 * mapped by the basic class naming strategy.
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

@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classinfo.query.QueryBasicServer")
public class QueryBasicServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
    IClassBasicInfoService classBasicInfoService;

    @Override
    public String getServiceCode() {
        return "findUserClass";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        ClassBasicInfoQuery classBasicInfoQuery = new ClassBasicInfoQuery();
        try {
            classBasicInfoQuery = HttpServletRequestUtils.paramToObj(request, ClassBasicInfoQuery.class);
        } catch (Exception e) {
            // 将请求转换为queryBean失败时使用空查询对象
        }
        // The session must hold the logged-in user under this attribute, and its extended account
        // info must be a map of strings; the unchecked cast is not verified here.
        IAuthenticatedUser thisUser = (IAuthenticatedUser) request
                .getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        Map<String, String> map = (Map<String, String>) thisUser.getExtendAccountInfo();

        // 查询的条件只有teacherId或userId中之一，优先按teacherId查询
        if (PropertyUtil.objectNotEmpty(map.get("teacherId"))) {
            classBasicInfoQuery.setTeacherId(map.get("teacherId"));
        } else {
            classBasicInfoQuery.setQueryUserId((thisUser.getEntityID()));
        }

        // Storing the list on the query instead of returning it alone keeps the fields bound from
        // the request beside the results in the response.
        classBasicInfoQuery.setResultList(classBasicInfoService.findClassBasicInfoList(classBasicInfoQuery));
        return classBasicInfoQuery;
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return ClassNamingStrategy.getBasicPropertyNamingStrategy();
    }
}
