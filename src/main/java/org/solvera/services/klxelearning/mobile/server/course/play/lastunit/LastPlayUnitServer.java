/*
 * Handles "lastPlayUnit", version 1_0_0. Given "queryCourseId", it returns the unit chosen as the
 * current user's last-played unit in that course. It reads the user's learn-info record for the
 * course to get the last unit id, and lists the course's units shown on the APP client.
 * CourseLearnUtils.fillLastPlayUnit then picks the unit from that list. For courseware units it
 * also copies the courseware type onto the unit.
 */
package org.solvera.services.klxelearning.mobile.server.course.play.lastunit;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.CourseConstant;
import org.solvera.components.courseinfo.course.bean.CourseLearnUtils;
import org.solvera.components.courseinfo.courseware.service.ICoursewareService;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserBean;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserQuery;
import org.solvera.components.courseinfo.learninfo.service.ILearnInfoService;
import org.solvera.components.courseinfo.unit.bean.UnitQuery;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.course.play.lastunit.LastPlayUnitServer")
public class LastPlayUnitServer extends DispatcherAbstractServiceImpl  {

    @Autowired
    @Qualifier("org.solvera.components.courseinfo.unit.service.impl.UnitServiceImpl")
    private IUnitService unitService;

    @Autowired
    @Qualifier("org.solvera.components.courseinfo.learninfo.service.impl.LearnInfoServiceImpl")
    private ILearnInfoService learnInfoService;

    @Autowired
    @Qualifier("org.solvera.components.courseinfo.courseware.service.impl.CoursewareServiceImpl")
    private ICoursewareService coursewareService ;

    @Override
    public String getServiceCode() {
        return "lastPlayUnit";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // This empty Unit is returned if any step below throws, because the exception is
        // discarded.
        Unit unit = new Unit();
        try{
            String queryCourseId =request.getParameter("queryCourseId");
            IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);
            // The id stays empty when the user has no learn-info record for the course, and that
            // empty id is still passed to fillLastPlayUnit.
            String lastPlayUnitId = "";
            //查询上次播放节
            LearninfoUserQuery learninfoUserQuery = new LearninfoUserQuery();
            learninfoUserQuery.setQueryCourseId(queryCourseId);
            learninfoUserQuery.setQueryUserId(thisUser.getEntityID());
            LearninfoUserBean learninfoUserBean = learnInfoService.findSingleLearninfoUser(learninfoUserQuery);
            // A missing record for this user and course leaves lastPlayUnitId unchanged.
            if(PropertyUtil.objectNotEmpty(learninfoUserBean)){
                lastPlayUnitId = learninfoUserBean.getUnitId();
            }
            UnitQuery unitQuery = new UnitQuery();
            unitQuery.setQueryCourseId(queryCourseId);
            // Limits the candidate units to those marked for the APP client.
            unitQuery.setQueryShowClient("APP");
            // The result depends on both the filtered unit list and lastPlayUnitId, and it
            // replaces the default empty unit.
            unit = CourseLearnUtils.fillLastPlayUnit(unitService.listUnit(unitQuery),lastPlayUnitId);
            // Only courseware units are looked up by entity id in the courseware service. Their
            // courseware type becomes the unit's course type.
            if(CourseConstant.UNIT_TYPE_COURSEWARE.equals(unit.getUnitType())){
                unit.setCourseType(coursewareService.findCoursewareById(unit.getEntityId()).getCoursewareType());
            }
        }catch (Exception e){

        }
        return unit;
    }
}
