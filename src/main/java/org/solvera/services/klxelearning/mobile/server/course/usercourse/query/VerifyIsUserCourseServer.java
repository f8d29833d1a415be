/*
 * Answers whether the logged-in user already has a user-course record for the course named in the
 * request, returning Boolean true or false as the response. doProcess binds the query from the
 * parameters and sets the user id from the session. It looks up the record with the same
 * findUserCourseByCourceUser call the enrolment handler uses, and tests the result with
 * PropertyUtil.objectNotEmpty.
 */
package org.solvera.services.klxelearning.mobile.server.course.usercourse.query;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.usercourse.bean.UserCourseBean;
import org.solvera.components.courseinfo.usercourse.bean.UserCourseQuery;
import org.solvera.components.courseinfo.usercourse.service.IUserCourseService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * @ClassName VerifyIsUserCourseServer
 **/
@Service("org.solvera.services.klxelearning.mobile.server.course.usercourse.query.VerifyIsUserCourseServer")
public class VerifyIsUserCourseServer extends DispatcherAbstractServiceImpl
{
    @Autowired
    @Qualifier("org.solvera.components.courseinfo.usercourse.service.impl.UserCourseServiceImpl")
    private IUserCourseService userCourseService;
    
    @Override
    public String getServiceCode()
    {
        return "verifyIsUserCourse";
    }

    @Override
    public String getVersion()
    {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request)
    {
        IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);
        UserCourseQuery userCourseQuery = new UserCourseQuery();
        try
        {
            // If binding throws, the empty query created above is kept, and the lookup still runs
            // with only the user id set.
            userCourseQuery = HttpServletRequestUtils.paramToObj(request, UserCourseQuery.class);
        } catch (Exception e)
        {

        }
        //根据courseId, userId验证是否我选课
        userCourseQuery.setQueryUserId(thisUser.getEntityID());
        // Because the user id is set after binding, a user id sent in the parameters never decides
        // whose enrolment is checked.
        UserCourseBean userCourseBean = userCourseService.findUserCourseByCourceUser(userCourseQuery);
        if(PropertyUtil.objectNotEmpty(userCourseBean)){
            return true;
        } else {
            return false;
        }
    }
}
