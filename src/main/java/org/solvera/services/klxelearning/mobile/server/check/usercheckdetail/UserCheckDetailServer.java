/*
 * Serves the "findUserCheckDetail" request. For one check id and the logged-in user, it gathers
 * the check's targets, the user's record for that check and the user's entries for each target.
 * The entries are grouped by target id. Each target with service code "Class" or "Course" then
 * gets a summary holding the sum of its current require values and its matching entries. The
 * result map holds those summaries under "Class" and "Course", plus the raw "targetList" and
 * "userCheck".
 */
package org.solvera.services.klxelearning.mobile.server.check.usercheckdetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtchecks.target.bean.CheckTargetBean;
import org.solvera.components.gtchecks.target.service.ICheckTargetService;
import org.solvera.components.gtchecks.usercheck.bean.UserCheckBean;
import org.solvera.components.gtchecks.usercheck.service.IUserCheckService;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetBean;
import org.solvera.components.gtchecks.usertarget.bean.UserTargetQuery;
import org.solvera.components.gtchecks.usertarget.service.IUserTargetService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.check.usercheckdetail.UserCheckDetailServer")
public class UserCheckDetailServer extends DispatcherAbstractServiceImpl {
    @Autowired
    @Qualifier("org.solvera.components.gtchecks.target.service.impl.CheckTargetServiceImpl")
    private ICheckTargetService checkTargetService;

    @Autowired
    @Qualifier("org.solvera.components.gtchecks.usercheck.service.impl.UserCheckServiceImpl")
    private IUserCheckService userCheckService;

    @Autowired
    @Qualifier("org.solvera.components.gtchecks.usertarget.service.impl.UserTargetServiceImpl")
    private IUserTargetService userTargetService;

    @Override
    public String getServiceCode() {
        return "findUserCheckDetail";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<>();
        // Integer.parseInt throws NumberFormatException when checkId is absent or not a whole
        // number, so nothing below runs for such a request.
        Integer checkId = Integer.parseInt(request.getParameter("checkId"));
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        List<CheckTargetBean> targetList = checkTargetService.findCheckTargetList(checkId);
        UserCheckBean userCheck = userCheckService.findUserCheck(checkId, currentUser.getEntityID());
        UserTargetQuery userTargetQuery = new UserTargetQuery();
        userTargetQuery.setCheckId(checkId);
        userTargetQuery.setUserId(currentUser.getEntityID());
        userTargetQuery.setPageSize(-1);
        List<UserTargetBean> userTargetList = userTargetService.findUserTargetList(userTargetQuery);

        // The keys are the target ids as strings, so the lookups below must use toString too;
        // entries with target ids 5, 5 and 7 give "5" with two entries and "7" with one.
        Map<String, List<UserTargetBean>> userTargetMap = new HashMap<>();
        for (UserTargetBean bean : userTargetList) {
            List<UserTargetBean> list = userTargetMap.get(bean.getTargetId().toString());
            if (!PropertyUtil.objectNotEmpty(list)) {
                list = new ArrayList<>();
            }
            list.add(bean);
            // Putting the list back is what stores a newly created list; for an existing list it
            // just replaces the same reference.
            userTargetMap.put(bean.getTargetId().toString(), list);
        }
        for (CheckTargetBean bean : targetList) {
            Map<String, Object> targetMap = new HashMap<>();
            // Targets whose service code is neither "Class" nor "Course" get no summary here but
            // still appear in targetList. If two targets share one of these codes, the later
            // target's summary replaces the earlier one under the same key.
            if ("Class".equals(bean.getTargetServiceCode())) {
                List<UserTargetBean> list = userTargetMap.get(bean.getTargetId().toString());
                // The total starts at 0 and only adds entries found for this target, so entries
                // with values 2.5 and 3 give a totalScore of 5.5. With no entries the total stays
                // 0, and "userTarget" holds whatever the lookup returned, which is null when the
                // key is absent.
                Float currentValue = 0f;
                if (PropertyUtil.objectNotEmpty(list)) {
                    for (UserTargetBean userTarget : list) {
                        currentValue = currentValue + userTarget.getCurrentRequireValue();
                    }
                }
                targetMap.put("totalScore", currentValue);
                targetMap.put("userTarget", list);
                map.put("Class", targetMap);
            } else if ("Course".equals(bean.getTargetServiceCode())) {
                List<UserTargetBean> list = userTargetMap.get(bean.getTargetId().toString());
                Float currentValue = 0f;
                if (PropertyUtil.objectNotEmpty(list)) {
                    for (UserTargetBean userTarget : list) {
                        currentValue = currentValue + userTarget.getCurrentRequireValue();
                    }
                }
                targetMap.put("totalScore", currentValue);
                targetMap.put("userTarget", list);
                map.put("Course", targetMap);
            }
        }
        map.put("targetList", targetList);
        map.put("userCheck", userCheck);
        return map;
    }
}
