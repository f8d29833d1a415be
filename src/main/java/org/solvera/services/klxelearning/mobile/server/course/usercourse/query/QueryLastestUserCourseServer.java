/*
 * Returns the course the logged-in user studied last. doProcess passes the session user's entity
 * id to the user-course service and returns that service's result directly, without reading any
 * request parameters. getPropertyNamingStrategy returns the same shared course naming map as the
 * other course-list handlers.
 */
package org.solvera.services.klxelearning.mobile.server.course.usercourse.query;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.usercourse.service.IUserCourseService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.course.CourseNamingStrategy;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * @Description 查询最后学习的课程
 * @ClassName QueryLastestUserCourseServer
 **/
@Service("org.solvera.services.klxelearning.mobile.server.course.usercourse.query.QueryLastestUserCourseServer")
public class QueryLastestUserCourseServer extends DispatcherAbstractServiceImpl
{
    @Autowired
    @Qualifier("org.solvera.components.courseinfo.usercourse.service.impl.UserCourseServiceImpl")
    private IUserCourseService userCourseService;

    @Override
    public String getServiceCode()
    {
        return "findLastestUserCourse";
    }

    @Override
    public String getVersion()
    {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request)
    {
        // The session user is held as the concrete AuthenticatedUserImpl rather than the
        // IAuthenticatedUser interface the sibling handlers use; only getEntityID is called on it.
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        return userCourseService.findLastestUserCourse(currentUser.getEntityID());
    }

    @Override
    public Map<String, String> getPropertyNamingStrategy()
    {
        return CourseNamingStrategy.getCoursePropertyNamingStrategy();
    }
}
