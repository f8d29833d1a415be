/*
 * Answers findClassCourseList at version 3_0_0. It looks up the logged-in portal user and, when
 * one is present, asks the class-manage service for the class's courses using both classId and the
 * user's entity ID. Otherwise it uses the classId-only lookup. Teacher data is then filled into
 * the list, and the result is shaped by the course naming strategy.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classcourse.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.classmanage.ClassNamingStrategy;
import org.solvera.services.klxelearning.service.classmanage.IClassManageService;
import org.solvera.services.klxelearning.utils.portal.FillTeacherUtils;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service(value = "org.solvera.services.klxelearning.mobile.server.classmanage.classcourse.query.QueryCourseService_V3_0_0")
public class QueryCourseService_V3_0_0 extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier(value = "org.solvera.services.klxelearning.service.classmanage.impl.ClassManageServiceImpl")
    IClassManageService classManageService;

    public QueryCourseService_V3_0_0() {
    }

    @Override
    public String getServiceCode() {
        return "findClassCourseList";
    }

    @Override
    public String getVersion() {
        return "3_0_0";
    }

    protected Object doProcess(HttpServletRequest request) {
        // This empty list is replaced on both branches below; it only gives the variable a
        // starting value.
        List<CourseBean> courseList=new ArrayList<>();
        //获取当前登陆用户
        IAuthenticatedUser thisUser= PortalUserHolder.getCurrentUser(request);
        // Choosing the overload by login state means a request with no logged-in user still gets
        // the class's course list.
        if(PropertyUtil.objectNotEmpty(thisUser)){
            courseList = classManageService.findClassCourseList(request.getParameter("classId"),thisUser.getEntityID());
        }else{
            courseList = classManageService.findClassCourseList(request.getParameter("classId"));
        }

        /*授课老师*/
        try {
            FillTeacherUtils.fillTeacherToCourse(courseList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return courseList;
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        return ClassNamingStrategy.getCoursePropertyNamingStrategy();
    }

}
