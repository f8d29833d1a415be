/*
 * Answers the findClassCourseList request at version 1_0_0. It reads the classId request
 * parameter, passes it to the injected class-manage service and returns the course list as is,
 * with property names mapped through the shared course naming strategy.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classcourse.query;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.classmanage.ClassNamingStrategy;
import org.solvera.services.klxelearning.service.classmanage.IClassManageService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service(value = "org.solvera.services.klxelearning.mobile.server.classmanage.classcourse.query.QueryCourseService")
public class QueryCourseService extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier(value = "org.solvera.services.klxelearning.service.classmanage.impl.ClassManageServiceImpl")
    IClassManageService classManageService;
    public QueryCourseService() {
    }

    @Override
    public String getServiceCode() {
        return "findClassCourseList";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    protected Object doProcess(HttpServletRequest request) {
        // No check is made on classId here; a missing parameter arrives as null and goes straight
        // to the one-argument lookup.
        return classManageService.findClassCourseList(request.getParameter("classId"));
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return ClassNamingStrategy.getCoursePropertyNamingStrategy();
    }

}
