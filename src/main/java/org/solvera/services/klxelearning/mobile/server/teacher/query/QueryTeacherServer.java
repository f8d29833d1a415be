/*
 * Dispatcher service with code findAnyTeacherList, version 1_0_0, that looks up teachers by a list
 * of ids taken from one repeated request parameter. doProcess builds a TeachersQuery from that
 * parameter and hands it to the teacher service. getPropertyNamingStrategy gives the base class
 * the shared teacher rename table.
 */
package org.solvera.services.klxelearning.mobile.server.teacher.query;

import java.util.Arrays;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.teacher.bean.TeachersQuery;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.teacher.TeacherNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * <p>Title:查询<p>
 * <p>Description: 查询<p>
 */
@Service("org.solvera.services.klxelearning.mobile.server.teacher.query.QueryTeacherServer")
public class QueryTeacherServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService teachersService;

    @Override
    public String getServiceCode() {
        return "findAnyTeacherList";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        TeachersQuery teachersQuery = new TeachersQuery();
        // getParameterValues returns every value of a repeated parameter, e.g.
        // ?queryTeacherIdList=a&queryTeacherIdList=b gives [a, b], and returns null when the
        // parameter is absent.
        String[] queryTeacherIdList= request.getParameterValues("queryTeacherIdList");
        // When PropertyUtil.objectNotEmpty rejects the array, no query runs and the method returns
        // null.
        if(PropertyUtil.objectNotEmpty(queryTeacherIdList)){
            // Arrays.asList gives a fixed-size list view backed by the request's array.
            teachersQuery.setQueryTeacherIdList(Arrays.asList(queryTeacherIdList));
            return teachersService.findThoseTeacherList(teachersQuery);
        }
        return null;
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return TeacherNamingStrategy.getBasicPropertyNamingStrategy();
    }
}
