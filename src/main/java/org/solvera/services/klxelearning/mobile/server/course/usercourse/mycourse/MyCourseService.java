/*
 * Lists the courses recorded for the logged-in user. doProcess binds paging or filter fields from
 * the request into a UserCourseQuery and sets its user id to the session user. It stores the
 * service's result list on that same query object and returns the query as the response.
 * getPropertyNamingStrategy returns the shared course property naming map from
 * CourseNamingStrategy.
 */
package org.solvera.services.klxelearning.mobile.server.course.usercourse.mycourse;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.usercourse.bean.UserCourseQuery;
import org.solvera.components.courseinfo.usercourse.service.IUserCourseService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.course.CourseNamingStrategy;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * @ClassName MyCourseService
 **/
@Service("org.solvera.services.klxelearning.mobile.server.course.usercourse.mycourse.MyCourseService")
public class MyCourseService extends DispatcherAbstractServiceImpl {
    @Autowired
    @Qualifier("org.solvera.components.courseinfo.usercourse.service.impl.UserCourseServiceImpl")
    private IUserCourseService userCourseService;
    @Override
    public String getServiceCode() {
        return "findUserBagCourseList";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request)
    {
        UserCourseQuery query=new UserCourseQuery();
        // Any exception inside the try leaves the query as it stood at that point. If binding
        // fails, it is the empty new query; if the lookup fails, the result list is never set. In
        // either case the query is returned with no error flag.
        try
        {
            query= HttpServletRequestUtils.paramToObj(request,UserCourseQuery.class);
            IAuthenticatedUser authUser = PortalUserHolder.getCurrentUser(request);
            query.setQueryUserId(authUser.getEntityID());
            query.setResultList(userCourseService.findModelUserCourseList(query));
        }
        catch (Exception e)
        {

        }
        return query;
    }

    public Map<String,String> getPropertyNamingStrategy()
    {
        return CourseNamingStrategy.getCoursePropertyNamingStrategy();
    }
}
