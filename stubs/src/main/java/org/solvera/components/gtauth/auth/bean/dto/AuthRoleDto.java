// Stand-in for the Solvera platform library: a role, with its resources where they are read.
package org.solvera.components.gtauth.auth.bean.dto;

import java.util.List;

public class AuthRoleDto {

	private String roleId;

	private String roleCode;

	private String roleName;

	private List<AuthResourceDto> resourceList;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public List<AuthResourceDto> getResourceList() {
		return resourceList;
	}

	public void setResourceList(List<AuthResourceDto> resourceList) {
		this.resourceList = resourceList;
	}
}
