/*
 * Answers "findClassById" by passing the classId request parameter straight to the class service
 * and returning its result. It uses the basic class naming strategy, the same one as the class
 * list services, so detail and list responses use the same property names.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classinfo.querydetail;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.classmanage.ClassNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Title: QueryDetailServer.java
 * Description: 根据id查询班级详细信息
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classinfo.querydetail.QueryDetailServer")
public class QueryDetailServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
    IClassBasicInfoService classBasicInfoService;

    @Override
    public String getServiceCode() {
        return "findClassById";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // There is no login check or parameter binding here, so an absent classId reaches the
        // service as null.
        return classBasicInfoService.findClassBasicInfoById(request.getParameter("classId"));
    }
    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return ClassNamingStrategy.getBasicPropertyNamingStrategy();
    }
}
