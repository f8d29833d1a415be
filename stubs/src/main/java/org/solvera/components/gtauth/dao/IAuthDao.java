// Stand-in for the Solvera platform library: tables auth_role, auth_user_role, auth_role_resource, auth_resource and auth_res_group.
package org.solvera.components.gtauth.dao;

import java.util.List;

import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.gtauth.auth.bean.dto.AuthResourceDto;
import org.solvera.components.gtauth.auth.bean.dto.AuthRoleDto;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IAuthDao {

	@Select("SELECT r.* FROM auth_role r JOIN auth_user_role ur ON ur.role_id = r.role_id"
			+ " WHERE ur.user_id = #{userId} ORDER BY r.role_code")
	List<AuthRoleDto> findRoleListByUserId(String userId);

	@Select("SELECT * FROM auth_role WHERE role_id = #{roleId}")
	AuthRoleDto findRoleById(String roleId);

	@Select("SELECT s.resource_id, s.resource_code, s.resource_name, g.res_group_code, g.res_group_name"
			+ " FROM auth_role_resource rs JOIN auth_resource s ON s.resource_id = rs.resource_id"
			+ " JOIN auth_res_group g ON g.res_group_code = s.res_group_code"
			+ " WHERE rs.role_id = #{roleId} ORDER BY s.resource_code")
	@Results({ @Result(property = "resourceId", column = "resource_id"),
			@Result(property = "resourceCode", column = "resource_code"),
			@Result(property = "resourceName", column = "resource_name"),
			@Result(property = "resGroup.resGroupCode", column = "res_group_code"),
			@Result(property = "resGroup.resGroupName", column = "res_group_name") })
	List<AuthResourceDto> findResourceListByRoleId(String roleId);
}
