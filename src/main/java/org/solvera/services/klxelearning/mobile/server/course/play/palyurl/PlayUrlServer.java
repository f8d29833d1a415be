/*
 * Handles "coursePlayUrl", version 1_0_0. Given "unitId", it loads the unit, and for courseware
 * units it also loads the current user's last play time and a media play URL. The URL is requested
 * from the media service only for video courseware that has an original file id. It returns a map
 * with the keys "unitBean", "lastPlayTime" and "playUrl".
 */
package org.solvera.services.klxelearning.mobile.server.course.play.palyurl;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.CourseConstant;
import org.solvera.components.courseinfo.courseware.bean.CoursewareBean;
import org.solvera.components.courseinfo.courseware.service.ICoursewareService;
import org.solvera.components.courseinfo.playprogress.service.ICoursewareProgressService;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.mediaservices.service.IMediaServices;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.course.play.palyurl.PlayUrlServer")
public class PlayUrlServer extends DispatcherAbstractServiceImpl  {

    @Autowired
    @Qualifier("org.solvera.components.courseinfo.unit.service.impl.UnitServiceImpl")
    private IUnitService unitService;

    @Autowired
    @Qualifier("org.solvera.components.courseinfo.courseware.service.impl.CoursewareServiceImpl")
    private ICoursewareService coursewareService ;

    @Autowired
    @Qualifier("org.solvera.components.courseinfo.playprogress.service.impl.CoursewareProgressServiceImpl")
    private ICoursewareProgressService playProgressService;

    @Autowired
    @Qualifier("org.solvera.components.mediaservices.service.impl.MediaServicesImpl")
    private IMediaServices mediaServices;

    @Override
    public String getServiceCode() {
        return "coursePlayUrl";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        String unitId = request.getParameter("unitId");
        // An empty URL and a time of zero are what get returned for units that aren't courseware
        // or that have no playable video.
        String playUrl = "";
        int lastPlayTime = 0;
        // The user is needed only for the progress lookup below.
        IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);
        //获取unit
        Unit unitBean = unitService.getUnitById(unitId);
        //判断是否是课件
        if(unitBean.getUnitType() == CourseConstant.UNIT_TYPE_COURSEWARE){
            // A courseware unit's entity id is the key used to look up its courseware.
            CoursewareBean courseware = coursewareService.findCoursewareById(unitBean.getEntityId());
            //获取用户上次播放进度
            lastPlayTime = playProgressService.findLastPlayTime(courseware.getCoursewareId(),thisUser.getEntityID());
            //判断是否可以生成播放地址
            if(PropertyUtil.objectNotEmpty(courseware.getOrgFileId()) && CourseConstant.VIDEO_TYPE ==  courseware.getCoursewareType()){
                // Both the original file id and the courseware's own media service code are passed
                // to build the URL.
                playUrl = mediaServices.playMedia(courseware.getOrgFileId(),courseware.getMediaServiceCode());
            }
        }
        Map<Object,Object> returnValue = new HashMap<Object, Object>();
        // The whole unit is returned, even when no URL could be built.
        returnValue.put("unitBean",unitBean);
        // The stored time is scaled by 1000, so a stored 90 is returned as 90000.
        returnValue.put("lastPlayTime",lastPlayTime*1000);
        returnValue.put("playUrl",playUrl);
        return returnValue;
    }
}
