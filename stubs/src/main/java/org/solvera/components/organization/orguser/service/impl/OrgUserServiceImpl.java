// Stand-in for the Solvera platform library: the users' memberships of organizations, in table org_user.
package org.solvera.components.organization.orguser.service.impl;

import java.util.List;
import java.util.UUID;

import org.solvera.components.organization.OrganizationException;
import org.solvera.components.organization.dao.IOrganizationDao;
import org.solvera.components.organization.orguser.bean.OrgUserBean;
import org.solvera.components.organization.orguser.bean.OrgUserQuery;
import org.solvera.components.organization.orguser.service.IOrgUserService;
import org.solvera.components.userinfo.account.bean.AccountBean;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.regist.service.IUserRegistService;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("org.solvera.components.organization.orguser.service.impl.OrgUserServiceImpl")
public class OrgUserServiceImpl implements IOrgUserService {

	@Autowired
	private IOrganizationDao organizationDao;

	@Autowired
	@Qualifier("org.solvera.components.userinfo.regist.service.impl.UserRegistServiceImpl")
	private IUserRegistService userRegistService;

	@Override
	public OrgUserBean findOrgUserByUserId(String userId) {
		OrgUserQuery query = new OrgUserQuery();
		query.setQueryUserId(userId);
		List<OrgUserBean> list = organizationDao.findOrgUserList(query);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<OrgUserBean> findOrgUserList(OrgUserQuery query) {
		return organizationDao.findOrgUserList(query);
	}

	@Override
	@Transactional(rollbackFor = OrganizationException.class)
	public void addOrgUser(OrgUserBean orgUser) throws OrganizationException {
		if (!PropertyUtil.objectNotEmpty(orgUser.getOrganizationId())
				|| organizationDao.findOrganizationById(orgUser.getOrganizationId()) == null) {
			throw new OrganizationException("机构不存在");
		}
		if (!PropertyUtil.objectNotEmpty(orgUser.getUserName()) || !PropertyUtil.objectNotEmpty(orgUser.getPassword())) {
			throw new OrganizationException("用户名和密码不能为空");
		}
		AccountBean account = new AccountBean();
		account.setUserName(orgUser.getUserName());
		account.setPassword(orgUser.getPassword());
		account.setAccountState(1);
		account.setBaseUser(new BaseUserBean());
		account.getBaseUser().setNickName(orgUser.getNickName());
		if (userRegistService.saveRegist(account) == null) {
			throw new OrganizationException("账号已存在");
		}
		orgUser.setOrgUserId(UUID.randomUUID().toString().replace("-", ""));
		orgUser.setUserId(account.getBaseUser().getUserId());
		organizationDao.addOrgUser(orgUser);
	}
}
