/*
 * Dispatcher service with code findTeacherList, version 1_0_0, that lists teachers matching
 * filters bound from request parameters. doProcess binds the parameters into a TeachersQuery and
 * fixes its state filter. It then loads the matching teachers, converts each teacher's skill field
 * against the skill_field dictionary, and returns the query object itself, carrying the list as
 * its result. getPropertyNamingStrategy gives the base class the teacher rename table.
 */
package org.solvera.services.klxelearning.mobile.server.teacher.querylist;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.base.TeacherConstant;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.bean.TeachersQuery;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.securityworkbench.dict.bean.dto.DictDto;
import org.solvera.components.securityworkbench.dict.cache.service.impl.DictHelper;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.teacher.TeacherNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * <p>Title:查询<p>
 * <p>Description: 查询<p>
 */
@Service("org.solvera.services.klxelearning.mobile.server.teacher.querylist.QueryTeacherServer")
public class QueryTeacherServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService teachersService;

    @Override
    public String getServiceCode() {
        return "findTeacherList";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // This first query is replaced by the one paramToObj builds, so it is only what gets
        // returned when that call throws.
        TeachersQuery teachersQuery = new TeachersQuery();
        try {
            teachersQuery=HttpServletRequestUtils.paramToObj(request,TeachersQuery.class) ;
            // Set after binding, so whatever the binding put into the state filter is replaced by
            // 1.
            teachersQuery.setQueryTeacherState(1);
            List<TeachersBean> teachers = teachersService.findTeachersList(teachersQuery);
            List<DictDto> dicList = DictHelper.findListDictByCode("skill_field");
            // The return value of convertSkill is discarded here, and the list keeps the same bean
            // objects it was loaded with.
            for(TeachersBean teacher : teachers){
                TeacherConstant.convertSkill(teacher,dicList);
            }
            teachersQuery.setResultList(teachers);
        }catch (Exception e){
        }
        // Any exception inside the try is dropped, and the query is returned with whatever was set
        // before the throw, for example with no result list when findTeachersList fails.
        return teachersQuery;
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return TeacherNamingStrategy.getBasicPropertyNamingStrategy();
    }
}
