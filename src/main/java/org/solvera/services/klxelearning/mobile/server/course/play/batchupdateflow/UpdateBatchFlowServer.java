/*
 * Handles "updateBatchFlow", version 1_0_0, which writes learning sessions sent from the phone in
 * one batch. The "offLinePara" parameter holds a JSON object whose "data" array lists the
 * sessions. Each session becomes a LearninfoBean that is first added and then updated with its
 * exit time. The response is a map of string "flag" and "message" values: "false" when no user is
 * logged in or when any step throws, and "true" with "success" otherwise.
 */
package org.solvera.services.klxelearning.mobile.server.course.play.batchupdateflow;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoBean;
import org.solvera.components.courseinfo.learninfo.service.ILearnInfoService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.course.play.batchupdateflow.UpdateBatchFlowServer")
public class UpdateBatchFlowServer extends DispatcherAbstractServiceImpl  {

    /**
     * Only messages are logged here, never stack traces.
     */
    Log logger =  LogFactory.getLog(this.getClass());

    @Autowired
    @Qualifier("org.solvera.components.courseinfo.learninfo.service.impl.LearnInfoServiceImpl")
    private ILearnInfoService learnInfoService;

    @Override
    public String getServiceCode() {
        return "updateBatchFlow";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        Map<String, String> resultMap = new HashMap<>();
        String offLinePara = request.getParameter("offLinePara");
        try {
            IAuthenticatedUser authUser = PortalUserHolder.getCurrentUser(request);
            // This check runs before any parsing, so a request without a logged-in user writes
            // nothing.
            if (!PropertyUtil.objectNotEmpty(authUser)){
                logger.error("当前用户未登录");
                resultMap.put("flag","false");
                resultMap.put("message","当前用户未登录!");
                return resultMap;
            }
            // A missing or malformed offLinePara makes this parse throw, and the catch below
            // reports it as "learninfo error!".
            JSONObject objs = new JSONObject(offLinePara);
            JSONArray jsonArr = objs.getJSONArray("data");
            int j = jsonArr.length();
            // Items are handled in order, and each is passed to the service on its own. If item 3
            // of 5 throws, items 1 and 2 have already been sent, items 4 and 5 are skipped, and
            // the whole call reports "false".
            for (int i = 0;i<j;i++){
                LearninfoBean learnInfo = new LearninfoBean();
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                // Every key is required, because getString, getInt and getLong throw when a key is
                // absent, which ends the batch.
                String courseId = jsonObj.getString("courseId");
                String unitId = jsonObj.getString("unitId");
                Integer sourceType = jsonObj.getInt("sourceType");
                String sourceId = jsonObj.getString("sourceId");
                String courseLearnSource = jsonObj.getString("courseLearnSource");

                // Times arrive as epoch milliseconds, so a value of 60000 becomes one minute after
                // the epoch.
                Date accessTime = transferLongToDate(jsonObj.getLong("accessTime"));
                Date  exitTime =transferLongToDate(jsonObj.getLong("exitTime"));
                learnInfo.setAccessTime(accessTime);
                learnInfo.setCourseId(courseId);
                learnInfo.setUnitId(unitId);
                learnInfo.setSourceType(sourceType);
                learnInfo.setSourceId(sourceId);
                learnInfo.setCourseLearnSource(courseLearnSource);
                learnInfo.setUserId(authUser.getEntityID());
                //手机端
                learnInfo.setTerminal(2);
                // The bean is added while it still has no exit time. Only then is the exit time
                // set and the bean updated, so the service receives each session in two steps.
                learnInfoService.addLearnInfoAndPalyInfo(learnInfo);
                learnInfo.setExitTime(exitTime);
                learnInfoService.updateLearnInfoAndPalyInfo(learnInfo);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            resultMap.put("flag","false");
            resultMap.put("message","learninfo error!");
            return resultMap;
        }
        resultMap.put("flag","true");
        resultMap.put("message","success");
        return resultMap;
    }

    /**
     * Converts epoch milliseconds into a Date. Both callers pass values from getLong, so the
     * argument is never null.
     */
    private Date transferLongToDate(Long millSec){
        Date date = new Date(millSec);
        return date;
    }
}
