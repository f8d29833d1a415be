/*
 * Adds an admin path to the account check. When the "role" parameter is "admin", the account name
 * is looked up among security-workbench users, and the first match's mobile phone and user id are
 * returned as a map. With any other role, or none, the request goes unchanged to the parent's
 * base-user lookup. Both paths return null when nothing is found.
 */
package org.solvera.services.klxelearning.mobile.server.usercenter.checkaccout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.bean.SwbUserQuery;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 验证账号是否存在-加入SWB账号登录逻辑
 *
 */
@Service("org.solvera.services.klxelearning.mobile.server.usercenter.checkaccout.CheckAccoutServer_V_1_1_0")
public class CheckAccoutServer_V_1_1_0 extends CheckAccoutServer{
    /**
     * 管理员 ADMIN
     */
    private static final String ROLE_ADMIN = "admin";
    @Autowired
    @Qualifier("org.solvera.components.securityworkbench.service.impl.SwbUserServiceImpl")
    private ISwbUserService swbUserService;

    @Override
    public String getServiceCode() {
        return "findAccoutExists";
    }

    @Override
    public String getVersion() {
        return "1_1_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        String role = request.getParameter("role");
        String account = request.getParameter("account");
        // equals is case-sensitive, so a role of "Admin" takes the ordinary path.
        if(PropertyUtil.objectNotEmpty(role) && ROLE_ADMIN.equals(role) ){
            SwbUserQuery swbUserQuery = new SwbUserQuery();
            swbUserQuery.setQueryUserName(account);
            List<SwbUserEntity> list = swbUserService.findAllList(swbUserQuery);
            if (PropertyUtil.objectNotEmpty(list)){
                // When several users match the query, only the first entry is used, in whatever
                // order findAllList returns them.
                SwbUserEntity user = list.get(0);
                Map<String, Object> map = new HashMap<>();
                map.put("mobilePhone",user.getMobilePhone());
                map.put("userId",user.getSwbUserId());
                return map;
            }
            return null;
        }else {
            // Hands over the same request, so the parent reads the account parameter again itself.
            return super.doProcess(request);
        }
    }
}
