/*
 * Version 1_0_0 of the findUserCourseList service, which returns one page of the logged-in user's
 * learning records. doProcess binds the paging query from the request and sets the user id from
 * the session. It stores the learn-info service's page on the query and returns the query. Version
 * 2_0_0 of the same service code is UserCourseService_V2_0_0.
 */
package org.solvera.services.klxelearning.mobile.server.course.usercourse.query;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserQuery;
import org.solvera.components.courseinfo.learninfo.service.ILearnInfoService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.course.CourseNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * @ClassName UserCourseService
 **/
@Service("org.solvera.services.klxelearning.mobile.server.course.usercourse.query.UserCourseService")
public class UserCourseService extends DispatcherAbstractServiceImpl {
    @Autowired
    @Qualifier("org.solvera.components.courseinfo.learninfo.service.impl.LearnInfoServiceImpl")
    private ILearnInfoService learnInfoService;
    @Override
    public String getServiceCode() {
        return "findUserCourseList";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request)
    {
        LearninfoUserQuery query=new LearninfoUserQuery();
        try
        {
            query= HttpServletRequestUtils.paramToObj(request,LearninfoUserQuery.class);
            //当前登录用户
            IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
            // Unlike the other handlers, the user is read straight from the session attribute
            // named LOGIN_PLUGIN_SESSION_NAME rather than through PortalUserHolder. If that
            // attribute is absent, authUser is null, getEntityID throws inside the try, and the
            // query is returned without a result list.
            query.setQueryUserId(authUser.getEntityID());
            query.setResultList(learnInfoService.findLearninfoUserByPage(query));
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
