/*
 * Looks up one class by the classId request parameter through the class basic info service and
 * returns the found bean as the response. It uses the same basic naming strategy as the class-list
 * query, so both responses name class properties alike.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classinfo.query;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoBean;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.classmanage.ClassNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classinfo.query.QueryDetailServer")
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
    /**
     * 接收一个参数：classId
     */
    protected Object doProcess(HttpServletRequest request) {
        // The parameter is passed on without validation, so a missing classId reaches the service
        // as null. Whatever the service returns, null included, becomes the response.
        ClassBasicInfoBean classbasic = classBasicInfoService.findClassBasicInfoById(request.getParameter("classId"));
        return classbasic;
    }

    public Map<String, String> getPropertyNamingStrategy() {
        return ClassNamingStrategy.getBasicPropertyNamingStrategy();
    }

}
