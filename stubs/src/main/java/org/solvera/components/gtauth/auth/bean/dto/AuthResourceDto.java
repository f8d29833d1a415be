// Stand-in for the Solvera platform library: a resource that a role may use, in its group.
package org.solvera.components.gtauth.auth.bean.dto;

public class AuthResourceDto {

	private String resourceId;

	private String resourceCode;

	private String resourceName;

	private AuthResGroupDto resGroup;

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getResourceCode() {
		return resourceCode;
	}

	public void setResourceCode(String resourceCode) {
		this.resourceCode = resourceCode;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public AuthResGroupDto getResGroup() {
		return resGroup;
	}

	public void setResGroup(AuthResGroupDto resGroup) {
		this.resGroup = resGroup;
	}
}
