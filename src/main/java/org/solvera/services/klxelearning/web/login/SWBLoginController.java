/*
 * Handles the POST that signs an already authenticated portal user into the security workbench. It
 * reads the login user from the session and loads the matching workbench user. If none exists or
 * its state is 2, it fails with a message. Otherwise it binds a SwbAuthUser with a start path to
 * the session. For any user other than "admin" it also stores resource and resource-group maps,
 * built from every role's cached resources, in the session and puts a comma list of resource codes
 * in the model. When auth data is enabled it sets the current organization scope. The JsonObject
 * result is added to the model in both outcomes.
 */
package org.solvera.services.klxelearning.web.login;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtauth.auth.bean.dto.AuthResGroupDto;
import org.solvera.components.gtauth.auth.bean.dto.AuthResourceDto;
import org.solvera.components.gtauth.auth.bean.dto.AuthRoleDto;
import org.solvera.components.gtauth.auth.service.IRoleService;
import org.solvera.components.gtauth.cache.service.RoleCacheService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.organization.scope.api.OrgScopeSessionUtils;
import org.solvera.components.organization.scope.bean.OrgScopeBean;
import org.solvera.components.organization.scope.service.IOrgScopeService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.securityworkbench.service.IAuthDataService;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.securityworkbench.utils.SwbUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.web.json.JsonObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller("org.solvera.services.klxelearning.web.login.SWBLoginController")
@RequestMapping(value = "/user/swblogin")
public class SWBLoginController {

    @Autowired
    @Qualifier("org.solvera.components.securityworkbench.service.impl.SwbUserServiceImpl")
    private ISwbUserService swbUserService;

    @Autowired
    @Qualifier("org.solvera.components.gtauth.auth.service.impl.RoleServiceImpl")
    IRoleService roleService;

    @Autowired
    @Qualifier("org.solvera.components.gtauth.cache.service.impl.RoleCacheServiceImpl")
    RoleCacheService roleCacheService;

    @Autowired
    @Qualifier("org.solvera.components.organization.scope.service.impl.OrgScopeServiceImpl")
    private IOrgScopeService orgScopeService;

    @RequestMapping(value = "/login", method = RequestMethod.POST)
    public String login(HttpServletRequest request, Model model){
        //项目网站目录
        String path = request.getContextPath();
        //项目根目录
        String basePath = request.getScheme()+"://"+request.getServerName()+":"+request.getServerPort()+path;
        //获取当前用户
        IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        //验证结果
        JsonObject jsonResult = new JsonObject();
        // Starts as a failure so the missing-user branch only has to set a message.
        jsonResult.setSuccess(false);
        //验证用户是否存在
        SwbUserEntity swbUser = swbUserService.findSwbUserById(thisUser.getEntityID());
        // State 2 is handled the same as a missing user; any other state goes on to sign in.
        if(swbUser == null || swbUser.getActiveState() == 2){
            jsonResult.setMessage("该用户不存在！");
        }else{
            SwbAuthUser authUser = new SwbAuthUser(swbUser.getSwbUserId(), swbUser.getUserName(), swbUser.getDisplayName());
            //设置主页路径
            String startpath = (String)ConfigHolder.getConfigValue("org.solvera.components.securityworkbench.login", "plugins_swblogin_loginSuccessUrl");
            // The configured success URL is appended to the base path, so it is read relative to
            // the application's context path.
            authUser.setStartpath(basePath + startpath);
            //绑定用户到session
            SwbSessionUtils.setAuthUser(request, authUser);

            Map<String, AuthResGroupDto> resGroupMap = new HashMap<String, AuthResGroupDto>();
            Map<String, AuthResourceDto> resourceMap = new HashMap<String, AuthResourceDto>();
            StringBuffer roleCodes = new StringBuffer();
            IAuthDataService authDataService = SwbUtils.findAuthDataService();
            // Read once here and used both in the normal-user branch and in the "admin" branch.
            boolean authFlag = authDataService.findIsAuthData();
            //超级权限管理员跳过
            if(!"admin".equals(authUser.getSwbUserId())){
                //设置用户角色
                List<AuthRoleDto> roleList = roleService.findRoleListByUserId(authUser.getSwbUserId());
                for(AuthRoleDto roleDto : roleList){
                    // The full resource list for each role comes from the role cache, not from the
                    // roleService result.
                    AuthRoleDto targetRole = roleCacheService.getRoleByRoleId(roleDto.getRoleId());
                    for(AuthResourceDto dto :targetRole.getResourceList()){
                        // Both maps are keyed by code, so a resource granted by two roles is
                        // stored once and the later role's entry wins. roleCodes, however, gets
                        // the code appended once per role.
                        resourceMap.put(dto.getResourceCode(), dto);
                        resGroupMap.put(dto.getResGroup().getResGroupCode(), dto.getResGroup());
                        roleCodes.append(dto.getResourceCode()+",");
                    }
                }
                request.getSession().setAttribute("_$CURRENT_SWB_USER_RES_GROUP$_", resGroupMap);
                request.getSession().setAttribute("_$CURRENT_SWB_USER_RES$_", resourceMap);
                if(roleCodes!=null&&roleCodes.length()>0){
                    // Set only when at least one resource was found. The substring drops the
                    // trailing comma, so "a,b," becomes "a,b".
                    model.addAttribute("SWB_USER_ROLES_KEY", roleCodes.substring(0, roleCodes.length()-1));
                }
                //设置当前机构
                if(authFlag){
                    List<OrgScopeBean> orgScopeList = orgScopeService.findAdminOrgScopeListState(authUser.getSwbUserId());
                    if(PropertyUtil.objectNotEmpty(orgScopeList)){
                        // The first admin org scope in the returned order becomes the current
                        // scope. No scope is set here for users without any.
                        OrgScopeSessionUtils.setCurrentScope(request, orgScopeList.get(0).getOrganizationBean().getScopeCode());
                    }
                }
            }else if(authFlag){
                //系统管理员设置当前为全站数据选择
                OrgScopeSessionUtils.setCurrentScope(request, "root");
            }
            jsonResult.setData(authUser);
            jsonResult.setSuccess(true);
        }
        // Added without a name, so Spring derives the attribute name "jsonObject" from the class.
        model.addAttribute(jsonResult);
        return "";
    }
}
