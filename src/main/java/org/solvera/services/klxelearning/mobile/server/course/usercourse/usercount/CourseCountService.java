/*
 * Serves the "countUserCourse" request, version 1_0_0. It binds a course query from the request
 * parameters and pins that query to the current portal user. It then returns that user's course
 * counts with the user's system total time attached. The incoming parameters shape the count, but
 * they can never choose whose courses are counted.
 */
package org.solvera.services.klxelearning.mobile.server.course.usercourse.usercount;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.usercourse.bean.CountUserCourse;
import org.solvera.components.courseinfo.usercourse.bean.UserCourseQuery;
import org.solvera.components.courseinfo.usercourse.service.IUserCourseService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.course.usercourse.usercount.CourseCountService")
public class CourseCountService extends DispatcherAbstractServiceImpl{

    @Autowired
    @Qualifier("org.solvera.components.courseinfo.usercourse.service.impl.UserCourseServiceImpl")
    private IUserCourseService userCourseService;

    public String getServiceCode() {
        return "countUserCourse";
    }

    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        UserCourseQuery userCourseQuery = new UserCourseQuery();
        try{
            // If binding throws, the exception is swallowed and the empty query built just above
            // is used, so the count still runs with only the user id set.
            userCourseQuery = HttpServletRequestUtils.paramToObj(request,UserCourseQuery.class);
        }catch(Exception e){}
        IAuthenticatedUser thisUser = null;
        thisUser = PortalUserHolder.getCurrentUser(request);
        // This overwrites any queryUserId sent in the request, so the count always covers the
        // logged-in user.
        userCourseQuery.setQueryUserId(thisUser.getEntityID());
        CountUserCourse countUserCourse = userCourseService.countUserCourse(userCourseQuery);
        // A second service call reuses the same user id, and its total is stored on the count bean
        // before that bean is returned.
        countUserCourse.setSystemTotalTime(userCourseService.findSystemTotalTimeByUserId(thisUser.getEntityID()));
        return countUserCourse;
    }
}
