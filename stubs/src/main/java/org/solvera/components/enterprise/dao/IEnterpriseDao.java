// Stand-in for the Solvera platform library: tables en_enterprise and en_enterprise_user.
package org.solvera.components.enterprise.dao;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.enterprise.enterprise.extension.EnterpriseResult;
import org.solvera.components.enterprise.enterpriseuser.extension.EnterpriseUserQuery;
import org.solvera.components.enterprise.enterpriseuser.extension.EnterpriseUserResult;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IEnterpriseDao {

	@Insert("INSERT INTO en_enterprise (enterprise_id, enterprise_name, linkman, link_phone, address, audit_state, user_id, create_time)"
			+ " VALUES (#{enterpriseId}, #{enterpriseName}, #{linkman}, #{linkPhone}, #{address}, #{auditState}, #{userId}, #{createTime})")
	void addEnterprise(EnterpriseResult enterprise);

	@Select("SELECT COUNT(*) FROM en_enterprise WHERE enterprise_name = #{enterpriseName}")
	int countEnterpriseByName(String enterpriseName);

	@Select("SELECT * FROM en_enterprise WHERE enterprise_id = #{enterpriseId}")
	EnterpriseResult findEnterpriseById(String enterpriseId);

	@Select("<script>SELECT * FROM en_enterprise_user <where>"
			+ "<if test='queryUserId != null'>AND user_id = #{queryUserId}</if>"
			+ "<if test='queryAuditState != null'>AND audit_state = #{queryAuditState}</if>"
			+ "</where> ORDER BY create_time, enterprise_user_id</script>")
	List<EnterpriseUserResult> findEnterpriseUserList(EnterpriseUserQuery query);

	@Select("SELECT * FROM en_enterprise_user WHERE enterprise_user_id = #{enterpriseUserId}")
	EnterpriseUserResult findEnterpriseUserById(String enterpriseUserId);

	@Update("UPDATE en_enterprise_user SET audit_state = #{auditState} WHERE enterprise_user_id = #{enterpriseUserId}")
	int updateEnterpriseUserAuditState(EnterpriseUserResult enterpriseUser);
}
