/*
 * Version 2_0_0 of the findUserCourseList service, which returns one page of the logged-in user's
 * learning records with teacher details filled in. doProcess binds the paging query, sets the user
 * id from PortalUserHolder, and fetches the page. FillTeacherUtils then fills teacher information
 * into the fetched list, which is stored on the query and returned as the response. It shares its
 * service code with version 1_0_0 in UserCourseService and differs by the version string.
 */
package org.solvera.services.klxelearning.mobile.server.course.usercourse.query;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserBean;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserQuery;
import org.solvera.components.courseinfo.learninfo.service.ILearnInfoService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.course.CourseNamingStrategy;
import org.solvera.services.klxelearning.utils.portal.FillTeacherUtils;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * @Description 用户课程学习列表
 * @ClassName UserCourseService_V2_0_0
 **/
@Service("org.solvera.services.klxelearning.mobile.server.course.usercourse.query.UserCourseService_V2_0_0")
public class UserCourseService_V2_0_0 extends DispatcherAbstractServiceImpl
{
    @Autowired
    @Qualifier("org.solvera.components.courseinfo.learninfo.service.impl.LearnInfoServiceImpl")
    private ILearnInfoService learnInfoService;

    @Override
    public String getServiceCode()
    {
        return "findUserCourseList";
    }

    @Override
    public String getVersion()
    {
        return "2_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request)
    {
        LearninfoUserQuery query = new LearninfoUserQuery();
        try
        {
            query = HttpServletRequestUtils.paramToObj(request, LearninfoUserQuery.class);
            //当前登录用户
            IAuthenticatedUser authUser = PortalUserHolder.getCurrentUser(request);
            query.setQueryUserId(authUser.getEntityID());
            // Teacher filling happens on the fetched list before the list is attached, so the
            // returned query carries the filled records. If fetching or filling throws, the empty
            // catch below returns the query without a result list set by this call.
            List<LearninfoUserBean> learnInfoUserList = learnInfoService.findLearninfoUserByPage(query);
            //回填老师信息
            FillTeacherUtils.fillTeacherForLearnInfo(learnInfoUserList);
            query.setResultList(learnInfoUserList);
        }
        catch (Exception e)
        {

        }
        return query;
    }

    public Map<String, String> getPropertyNamingStrategy()
    {
        return CourseNamingStrategy.getCoursePropertyNamingStrategy();
    }
}
