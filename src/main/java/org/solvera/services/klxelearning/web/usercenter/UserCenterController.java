/*
 * Serves the personal-centre summary endpoints under /user/usercenter, each taking the logged-in
 * user and putting figures from injected services into the Spring model. One endpoint adds up the
 * course points and class points the user earned, optionally narrowed by a date range and a class
 * type taken from request parameters. The other collects several counts for the same user:
 * courses, classes, exams, answered items and orders. Both return an empty view name, so the
 * response is built from the model alone.
 */
package org.solvera.services.klxelearning.web.usercenter;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.courseinfo.usercourse.service.IUserCourseService;
import org.solvera.components.examtheme.examplan.service.IExamPlanService;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.order.order.service.IOrderService;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.solvera.utils.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.services.klxelearning.web.usercenter.UserCenterController")
@RequestMapping(value = "/user/usercenter")
public class UserCenterController {

    @Autowired
    @Qualifier(value = "org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
    private IBaseUserService baseUserService;

    @Autowired
    @Qualifier(value = "org.solvera.components.courseinfo.usercourse.service.impl.UserCourseServiceImpl")
    private IUserCourseService userCourseService;

    @Autowired
    @Qualifier(value = "org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
    IClassBasicInfoService classBasicInfoService;

    @Autowired
    @Qualifier(value = "org.solvera.components.examtheme.examplan.service.impl.ExamPlanServiceImpl")
    private IExamPlanService examPlanService;

    @Autowired
    @Qualifier(value = "org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
    private IInstanceItemService instanceItemService;

    @Autowired
    @Qualifier(value = "org.solvera.components.order.order.service.impl.OrderServiceImpl")
    private IOrderService orderService;


    /**
     * 查询指定用户的积分
     */
    @RequestMapping("/findScoreByUser")
    public String findScoreByUser(Model model, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The user is read straight from the session attribute "LOGIN_PLUGIN_SESSION_NAME". If a
        // request has no such attribute, thisUser is null and the first getEntityID call throws a
        // NullPointerException.
        IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        //时间区间
        String queryBeginTime = request.getParameter("queryBeginTime");
        String queryEndTime = request.getParameter("queryEndTime");
        //培训类别
        String queryClassType = request.getParameter("queryClassType");

        //用户获得的课程总积分
        Float courseScore = 0f;
        //用户获得的班级总积分
        Long classScore = 0l;

        Date queryBeginDate = null;
        Date queryEndDate = null;
        Integer classType = null;

        // The date filter applies only when both bounds are given. If only queryBeginTime is sent,
        // both dates stay null and the services get no range at all.
        if (PropertyUtil.objectNotEmpty(queryBeginTime) && PropertyUtil.objectNotEmpty(queryEndTime)) {
            queryBeginDate = DateUtils.parseDate(queryBeginTime);
            queryEndDate = DateUtils.parseDate(queryEndTime);
        }

        if (PropertyUtil.objectNotEmpty(queryClassType)) {
            // A non-numeric queryClassType such as "abc" makes Integer.valueOf throw
            // NumberFormatException before any service is called.
            classType = Integer.valueOf(queryClassType);
        }

        //获取用户所有学完课程的积分总和
        courseScore = userCourseService.getCourseScoreByUser(thisUser.getEntityID(), queryBeginDate, queryEndDate);
        // A null sum from the service is treated as 0, so the addition below never unboxes null.
        courseScore = courseScore == null ? 0f : courseScore;

        //获取用户参与的所有班级积分总和
        classScore = classBasicInfoService.getClassScoreByUser(thisUser.getEntityID(), queryBeginDate, queryEndDate, classType);
        // Same null-to-zero rule for the class sum, which is a Long rather than a Float.
        classScore = classScore == null ? 0l : classScore;

        // Float plus Long unboxes both values and widens the long to float, so 12.5f + 30L gives
        // the Float 42.5. With no name given, Spring derives the attribute name from the value's
        // class, which here is "float".
        model.addAttribute(courseScore + classScore);

        return "";
    }


    /**
     * 查询当前用户的个人中心统计数目
     */
    @RequestMapping("/getUserCenterStatistics")
    public String getUserCenterStatistics(Model model, HttpServletRequest request) throws Exception {
        // Unlike findScoreByUser, the user comes from PortalUserHolder rather than from the raw
        // session attribute.
        IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);

        //我的课程数目
        model.addAttribute("userCourseNum", userCourseService.findUserCourseNumByUser(thisUser.getEntityID()));
        //我的班级数目
        model.addAttribute("userClassNum", classBasicInfoService.findMyClassNumByUser(thisUser.getEntityID()));
        //我的考试数目
        model.addAttribute("userExamNum", examPlanService.findMyExamNumByUser(thisUser.getEntityID()));
        //我的回答数目
        InstanceItemQuery itemQuery = new InstanceItemQuery();
        // The answer count is limited to the current user and to items whose state is 2 or 3.
        itemQuery.setQueryUserId(thisUser.getEntityID());
        Integer[] queryItemState = new Integer[]{2, 3};
        itemQuery.setQueryItemState(queryItemState);
        model.addAttribute("userQuestionNum", instanceItemService.findMyInstanceByUser(itemQuery));
        //我的订单数量
        model.addAttribute("orderNum", orderService.findUserOrderCount(thisUser.getEntityID()));

        return "";
    }

}
