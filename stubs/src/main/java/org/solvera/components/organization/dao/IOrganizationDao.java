// Stand-in for the Solvera platform library: tables org_organization, org_user and org_scope.
package org.solvera.components.organization.dao;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.organization.organization.bean.OrganizationBean;
import org.solvera.components.organization.organization.bean.OrganizationQuery;
import org.solvera.components.organization.orguser.bean.OrgUserBean;
import org.solvera.components.organization.orguser.bean.OrgUserQuery;
import org.solvera.components.organization.scope.bean.OrgScopeBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IOrganizationDao {

	@Select("SELECT * FROM org_organization WHERE organization_id = #{organizationId}")
	OrganizationBean findOrganizationById(String organizationId);

	/** organizations below the root (the root has no parent) */
	@Select("<script>SELECT * FROM org_organization WHERE parent_id IS NOT NULL"
			+ "<if test='queryParentId != null and queryParentId != \"\"'> AND parent_id = #{queryParentId}</if>"
			+ "<if test='queryOrganizationName != null and queryOrganizationName != \"\"'>"
			+ " AND organization_name LIKE CONCAT('%', #{queryOrganizationName}, '%')</if>"
			+ " ORDER BY order_num, organization_name</script>")
	List<OrganizationBean> findOrganizationListUnPublicRoot(OrganizationQuery query);

	@Select("<script>SELECT * FROM org_user <where>"
			+ "<if test='queryUserId != null'>user_id = #{queryUserId}</if>"
			+ "</where> ORDER BY org_user_id</script>")
	List<OrgUserBean> findOrgUserList(OrgUserQuery query);

	@Insert("INSERT INTO org_user (org_user_id, organization_id, user_id) VALUES (#{orgUserId}, #{organizationId}, #{userId})")
	void addOrgUser(OrgUserBean orgUser);

	@Select("SELECT s.org_scope_id, s.swb_user_id, s.state, o.organization_id, o.organization_name, o.parent_id,"
			+ " o.scope_code, o.org_type, o.order_num FROM org_scope s"
			+ " JOIN org_organization o ON o.organization_id = s.organization_id"
			+ " WHERE s.swb_user_id = #{swbUserId} AND s.state = 1 ORDER BY o.order_num")
	@Results({ @Result(property = "orgScopeId", column = "org_scope_id"),
			@Result(property = "swbUserId", column = "swb_user_id"), @Result(property = "state", column = "state"),
			@Result(property = "organizationBean.organizationId", column = "organization_id"),
			@Result(property = "organizationBean.organizationName", column = "organization_name"),
			@Result(property = "organizationBean.parentId", column = "parent_id"),
			@Result(property = "organizationBean.scopeCode", column = "scope_code"),
			@Result(property = "organizationBean.orgType", column = "org_type"),
			@Result(property = "organizationBean.orderNum", column = "order_num") })
	List<OrgScopeBean> findAdminOrgScopeList(String swbUserId);
}
