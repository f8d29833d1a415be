/*
 * Serves the mobile schedule list query. Request parameters fill a ClassEventQuery, and the
 * logged-in account's teacherId overrides any supplied value when it is non-empty. The class event
 * service's matches go into the query's result list. The same query object is returned as the
 * response, with property names mapped through the event naming strategy from ClassNamingStrategy.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classevent.query;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classevent.bean.ClassEventQuery;
import org.solvera.components.gtclasses.classevent.service.IClassEventService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.classmanage.ClassNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 根据查询条件返回日程列表
 * @ClassName QueryEventServer
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classevent.query.QueryEventServer")
public class QueryEventServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classevent.service.impl.ClassEventServiceImpl")
    private IClassEventService classEventService;

    /**
     * @return java.lang.String
     * @Description 返回当前服务的服务编码
     */
    @Override
    public String getServiceCode() {
        return "findEventList";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // This empty query is what gets returned if binding itself throws; a later failure returns
        // the bound query instead.
        ClassEventQuery query  =  new ClassEventQuery();
        try{
            query = HttpServletRequestUtils.paramToObj(request, ClassEventQuery.class);
            // If the session has no user here, the next line throws, and the catch prints the
            // trace and returns the query with no results stored.
            IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
            Map<String, String> map = (Map<String, String>) thisUser.getExtendAccountInfo();
            if(PropertyUtil.objectNotEmpty(map.get("teacherId"))){
                query.setTeacherId(map.get("teacherId"));
            }
            query.setResultList(classEventService.findClassEventList(query));

        }catch (Exception e){
            e.printStackTrace();
        }
        return query;
    }

    /**
     * Overrides the base class hook with the event-specific property name mapping shared through
     * ClassNamingStrategy.
     */
    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return ClassNamingStrategy.getEventPropertyNamingStrategy();
    }
}
