/*
 * Enriches a logged-in user's expand map with organization data at login. The user's organization
 * memberships are looked up, and from the first one the organization id, its scope code and the
 * scope code of a company-level parent are written. A user with no membership gets no entries.
 */
package org.solvera.services.klxelearning.service.swb.imp;

import java.util.List;
import java.util.Map;

import org.solvera.components.organization.organization.bean.OrganizationBean;
import org.solvera.components.organization.organization.service.IOrganizationService;
import org.solvera.components.organization.orguser.bean.OrgUserBean;
import org.solvera.components.organization.orguser.bean.OrgUserQuery;
import org.solvera.components.organization.orguser.service.IOrgUserService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.service.ISwbLoginExpandService;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * SwbLoginExpand的运用
 */
@Service("org.solvera.services.klxelearning.service.swb.imp.SwbLoginExpandService")
public class SwbLoginExpandService implements ISwbLoginExpandService {

    @Autowired
    @Qualifier("org.solvera.components.organization.orguser.service.impl.OrgUserServiceImpl")
    private IOrgUserService orgUserService;

    @Autowired
    @Qualifier("org.solvera.components.organization.organization.service.impl.OrganizationServiceImpl")
    private IOrganizationService organizationService;
    /***********************************************
     * @Title: loginExtent
     * @Description: 登陆时对拓展信息的管理
     * @param :@param authUser 登陆对象
     */
    @Override
    public void loginExtent(SwbAuthUser authUser) {
        OrgUserQuery orgUserQuery = new OrgUserQuery();
        // Filters memberships by the login's user id.
        orgUserQuery.setQueryUserId(authUser.getSwbUserId());
        List<OrgUserBean> orgUserList = orgUserService.findOrgUserList(orgUserQuery);
        // When the list is empty nothing is written, so organizationId, orgCode and parOrgCode are
        // all left as they were.
        if(PropertyUtil.objectNotEmpty(orgUserList) && !orgUserList.isEmpty()){//存在机构用户
            // Only the first membership counts; a user in several organizations gets the first
            // one's data.
            String organizationId = orgUserList.get(0).getOrganizationId();
            OrganizationBean orgBean = organizationService.findOrganizationById(organizationId);
            // company is passed as the parent type to look up; the first entry of the result
            // supplies parOrgCode.
            List<OrganizationBean> parOrgList = organizationService.findParentOrg(organizationId, "company");
            Map<String, String> expandMap = authUser.getExpandMap();
            expandMap.put("organizationId", organizationId);
            // Falls back to root when the organization lookup result fails the objectNotEmpty
            // check, so orgCode always receives some value.
            String orgCode = "root";
            if(PropertyUtil.objectNotEmpty(orgBean)){
                orgCode = orgBean.getScopeCode();
            }
            expandMap.put("orgCode", orgCode);
            // parOrgCode is written only when a parent was found; otherwise that key is not
            // touched, unlike orgCode.
            if(PropertyUtil.objectNotEmpty(parOrgList)){
                expandMap.put("parOrgCode", parOrgList.get(0).getScopeCode());
            }
        }
    }
}
