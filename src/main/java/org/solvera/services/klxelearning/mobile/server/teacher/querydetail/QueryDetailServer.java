/*
 * Dispatcher service with code findTeacherDetail, version 1_0_0, that returns one teacher together
 * with that teacher's teaching resumes. doProcess reads the teachersId parameter and loads the
 * teacher. It passes the teacher and the skill_field dictionary through
 * TeacherConstant.convertSkill, then fetches the resume list for the same id. Both results go into
 * a new map under the keys teacher and resumeList. getPropertyNamingStrategy gives the base class
 * the shared teacher rename table.
 */
package org.solvera.services.klxelearning.mobile.server.teacher.querydetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.base.TeacherConstant;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teachingresume.bean.TeachingResumeQuery;
import org.solvera.components.gtteachers.teachingresume.service.ITeachingResumeService;
import org.solvera.components.securityworkbench.dict.bean.dto.DictDto;
import org.solvera.components.securityworkbench.dict.cache.service.impl.DictHelper;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.teacher.TeacherNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * <p>Description: 查询<p>
 */
@Service("org.solvera.services.klxelearning.mobile.server.teacher.querydetail.QueryDetailServer")
public class QueryDetailServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService teachersService;
    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teachingresume.service.impl.TeachingResumeServiceImpl")
    private ITeachingResumeService teachingResumeService;

    @Override
    public String getServiceCode() {
        return "findTeacherDetail";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        Map<String,Object> result =  new HashMap<String,Object>();
        // getParameter returns null when teachersId is missing, and that null goes unchanged to
        // both the teacher lookup and the resume query.
        String teachersId = request.getParameter("teachersId");
        TeachingResumeQuery resumeQuery = new TeachingResumeQuery();
        resumeQuery.setPageSize(-1);
        resumeQuery.setQueryTeacherId(teachersId);
        // The skill_field dictionary is fetched once per request and passed to convertSkill
        // together with the looked-up teacher.
        List<DictDto> dicList = DictHelper.findListDictByCode("skill_field");
        // The value stored under teacher is what convertSkill returns, not the bean that
        // findTeachersById returned.
        result.put("teacher",TeacherConstant.convertSkill(teachersService.findTeachersById(teachersId),dicList));
        // The resume list is stored exactly as the service returns it and does not go through
        // convertSkill.
        result.put("resumeList",teachingResumeService.findTeachingResumeList(resumeQuery));
        return result;
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return TeacherNamingStrategy.getBasicPropertyNamingStrategy();
    }
}
