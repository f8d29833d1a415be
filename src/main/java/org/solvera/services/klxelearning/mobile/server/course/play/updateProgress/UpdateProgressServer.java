/*
 * Records where the logged-in user stopped in one unit's courseware. doProcess reads the unit id
 * and a progress value from the request, resolves the unit to its entity, and loads this user's
 * existing progress record for that entity. It then stamps the record with the new progress and
 * the current time, saves it, and returns the updated record as the response.
 */
package org.solvera.services.klxelearning.mobile.server.course.play.updateProgress;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.playprogress.bean.CoursewareProgressBean;
import org.solvera.components.courseinfo.playprogress.bean.CoursewareProgressQuery;
import org.solvera.components.courseinfo.playprogress.service.ICoursewareProgressService;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * @ClassName UpdateProgressServer
 **/
@Service("org.solvera.services.klxelearning.mobile.server.course.play.updateProgress.UpdateProgressServer")
public class UpdateProgressServer extends DispatcherAbstractServiceImpl {
    @Autowired
    @Qualifier("org.solvera.components.courseinfo.unit.service.impl.UnitServiceImpl")
    private IUnitService unitService;
    @Autowired
    @Qualifier("org.solvera.components.courseinfo.playprogress.service.impl.CoursewareProgressServiceImpl")
    private ICoursewareProgressService playProgressService;

    @Override
    public String getServiceCode() {
        return "updateCoursewareProgress";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        String unitId = request.getParameter("unitId");
        // Integer.parseInt throws NumberFormatException when the parameter is missing or not a
        // whole number, and nothing here catches it, so the request fails before any lookup.
        Integer lastPlayProgress = Integer.parseInt(request.getParameter("lastPlayProgress"));
        // Integer division truncates: a client value of 65432 is stored as 65, and any value under
        // 1000 becomes 0.
        lastPlayProgress = lastPlayProgress / 1000;
        IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);
        Unit unitBean = unitService.getUnitById(unitId);
        CoursewareProgressQuery playProgressQuery = new CoursewareProgressQuery();
        // The progress record is keyed by the unit's entity id, not by the unitId string from the
        // request, so the unit must be looked up first.
        playProgressQuery.setCoursewareId(unitBean.getEntityId());
        playProgressQuery.setUserId(thisUser.getEntityID());
        // No record is created here; the bean returned for this user and courseware is edited in
        // place and saved, so a record must already exist.
        CoursewareProgressBean userPlayProgress = playProgressService.findCurrentPlayProgress(playProgressQuery);
        userPlayProgress.setEditTime(new Date());
        userPlayProgress.setLastPlayProgress(lastPlayProgress);
        playProgressService.updateCoursewareProgress(userPlayProgress);
        return userPlayProgress;
    }
}
