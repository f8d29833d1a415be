/*
 * Enrols the logged-in user in a course. doProcess binds the course query from the request and
 * rejects the call if a user-course record already exists for that user and course. It then takes
 * the first courseware-type unit of the course as the starting unit. It builds a learning record
 * with fixed source and terminal values, adds it together with its play record, and then runs the
 * update on the same record. Each outcome is reported as a ResultMessageBean that carries a
 * success flag and a message.
 */
package org.solvera.services.klxelearning.mobile.server.course.usercourse.add;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.CourseConstant;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoBean;
import org.solvera.components.courseinfo.learninfo.service.ILearnInfoService;
import org.solvera.components.courseinfo.unit.bean.UnitQuery;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.solvera.components.courseinfo.usercourse.bean.UserCourseBean;
import org.solvera.components.courseinfo.usercourse.bean.UserCourseQuery;
import org.solvera.components.courseinfo.usercourse.service.IUserCourseService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * @ClassName AddUserCourseServer
 **/
@Service("org.solvera.services.klxelearning.mobile.server.course.usercourse.add.AddUserCourseServer")
public class AddUserCourseServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.courseinfo.usercourse.service.impl.UserCourseServiceImpl")
    private IUserCourseService userCourseService;
    @Autowired
    @Qualifier("org.solvera.components.courseinfo.learninfo.service.impl.LearnInfoServiceImpl")
    private ILearnInfoService learnInfoService;
    @Autowired
    @Qualifier("org.solvera.components.courseinfo.unit.service.impl.UnitServiceImpl")
    private IUnitService unitService;

    @Override
    public String getServiceCode() {
        return "addUserCourse";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        IAuthenticatedUser authUser = PortalUserHolder.getCurrentUser(request);
        String userId = authUser.getEntityID();

        UserCourseQuery userCourseQuery = new UserCourseQuery();

        try {
            userCourseQuery = HttpServletRequestUtils.paramToObj(request,UserCourseQuery.class);
        }
        catch (Exception e)
        {
            return new ResultMessageBean(false, "请求参数异常");
        }

        // The user id always comes from the session, so a queryUserId in the parameters cannot
        // target another user's courses.
        userCourseQuery.setQueryUserId(userId);

        UserCourseBean userCourse = userCourseService.findUserCourseByCourceUser(userCourseQuery);
        if(null != userCourse)
        {
            return new ResultMessageBean(false, "当前课程已经加入了学习，不可重复操作");
        }

        String courseId = userCourseQuery.getQueryCourseId();

        UnitQuery unitQuery = new UnitQuery();
        unitQuery.setQueryCourseId(courseId);

        List<Unit> listUnit = unitService.findListByCourse(unitQuery);
        String unitId = null;
        // Units are scanned in the order findListByCourse returns them, and the loop stops at the
        // first one whose type matches UNIT_TYPE_COURSEWARE. For example, for units typed [other,
        // courseware A, courseware B], learning starts at A.
        for(Unit unit : listUnit)
        {
            if(unit.getUnitType() == CourseConstant.UNIT_TYPE_COURSEWARE)
            {
                unitId = unit.getUnitId();
                break;
            }
        }

        // A course with no units, or with no courseware unit, leaves unitId null, so enrolment
        // stops here before anything is written.
        if(null == unitId)
        {
            return new ResultMessageBean(false, "该课程对应的章节不存在，无法加入学习");
        }

        LearninfoBean learnInfo = new LearninfoBean();
        learnInfo.setCourseId(courseId);
        learnInfo.setUnitId(unitId);
        learnInfo.setUserId(userId);
        learnInfo.setSourceType(1);
        learnInfo.setCourseLearnSource("public_course");
        learnInfo.setSourceId(courseId);
        learnInfo.setTerminal(2);

        // Access and exit times share one Date, so the new record starts and ends at the same
        // instant.
        Date currentDate = new Date();
        learnInfo.setAccessTime(currentDate);
        learnInfo.setExitTime(currentDate);

        // This call is not wrapped like the update below, so a failure here ends the request with
        // the exception and no result message.
        learnInfoService.addLearnInfoAndPalyInfo(learnInfo); // 增加学习记录及播放记录

        // The update runs on the same bean right after the add. If it throws, the stack trace is
        // printed and success is still reported, because the add has already been made.
        try {
            learnInfoService.updateLearnInfoAndPalyInfo(learnInfo); // 更新学习记录及播放记录
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return new ResultMessageBean(true, "课程加入学习成功");
    }
}
