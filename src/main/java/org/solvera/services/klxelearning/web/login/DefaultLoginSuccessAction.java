/*
 * Runs after a portal login and adds values to the logged-in user's extended account map. It first
 * checks the security-workbench record for the user: an active user (state 1) with at least one
 * role gets "isUserAdmin" set to "true". It then looks up the organization the user belongs to. If
 * one is found, it stores the organization's scope code, id and name, plus a comma-joined list of
 * the scope codes of its parent organizations of type "company". Every value goes into the one map
 * returned by getExtendAccountInfo, and nothing is added when a lookup finds nothing.
 */
package org.solvera.services.klxelearning.web.login;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.gtauth.auth.bean.dto.AuthRoleDto;
import org.solvera.components.gtauth.auth.service.IRoleService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.login.service.IPostHandlerAction;
import org.solvera.components.organization.organization.bean.OrganizationBean;
import org.solvera.components.organization.organization.service.IOrganizationService;
import org.solvera.components.organization.orguser.bean.OrgUserBean;
import org.solvera.components.organization.orguser.service.IOrgUserService;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component("org.solvera.services.klxelearning.web.login.DefaultLoginSuccessAction")
public class DefaultLoginSuccessAction implements IPostHandlerAction {

    @Autowired
    @Qualifier("org.solvera.components.securityworkbench.service.impl.SwbUserServiceImpl")
    private ISwbUserService swbUserService;

    @Autowired
    @Qualifier("org.solvera.components.gtauth.auth.service.impl.RoleServiceImpl")
    IRoleService roleService;

    @Autowired
    @Qualifier("org.solvera.components.organization.orguser.service.impl.OrgUserServiceImpl")
    private IOrgUserService orgUserService;

    @Autowired
    @Qualifier("org.solvera.components.organization.organization.service.impl.OrganizationServiceImpl")
    private IOrganizationService organizationService;

    @Override
    public void loginPostHandler(HttpServletRequest request, HttpServletResponse response) {
        IAuthenticatedUser thisUser = PortalUserHolder.getCurrentUser(request);
        // The method returns nothing, so its only output is what is put into this map below.
        Map<String,String> customMap = (Map<String, String>) thisUser.getExtendAccountInfo();
        // 判断是否是系统管理员
        SwbUserEntity swbUserEntity = swbUserService.findSwbUserById(thisUser.getEntityID());
        // The record and its active state must both be present and the state must equal 1. A
        // missing user or any other state leaves "isUserAdmin" unset rather than setting it to
        // "false".
        if (PropertyUtil.objectNotEmpty(swbUserEntity) && PropertyUtil.objectNotEmpty(swbUserEntity.getActiveState()) && 1 == swbUserEntity.getActiveState()){
            // 获取系统管理员角色
            List<AuthRoleDto> roleList = roleService.findRoleListByUserId(swbUserEntity.getSwbUserId());
            // The only test is that the role list is non-empty; the roles themselves are not
            // inspected.
            if (PropertyUtil.objectNotEmpty(roleList)){
                // 拥有系统管理员权限
                customMap.put("isUserAdmin","true");
            }
        }
        // 获取用户归属部门
        OrgUserBean orgUserBean = orgUserService.findOrgUserByUserId(thisUser.getEntityID());
        if (PropertyUtil.objectNotEmpty(orgUserBean)){
            String organizationId = orgUserBean.getOrganizationId();
            OrganizationBean orgBean = organizationService.findOrganizationById(organizationId);
            customMap.put("orgCode",orgBean.getScopeCode());
            customMap.put("organizationId",organizationId);
            customMap.put("organizationName",orgBean.getOrganizationName());
            // 获取上级组织！也需要可以查看！
            StringBuffer otherParOrgCode = new StringBuffer("");
            // Parents are requested with the type "company", and their scope codes are collected
            // so that those organizations are also visible to the user.
            List<OrganizationBean> parOrgList = organizationService.findParentOrg(organizationId, "company");
            int j = parOrgList.size();
            for (int i = 0;i<j;i++){
                // Each code is followed by a comma, so parents A and B give "A,B," with a trailing
                // comma, and no parents give an empty string.
                otherParOrgCode.append(parOrgList.get(i).getScopeCode()+",");
            }
            customMap.put("otherParOrgCode",otherParOrgCode.toString());
        }
    }
}
