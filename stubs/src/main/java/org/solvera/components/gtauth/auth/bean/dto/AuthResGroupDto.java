// Stand-in for the Solvera platform library: a group of resources.
package org.solvera.components.gtauth.auth.bean.dto;

public class AuthResGroupDto {

	private String resGroupCode;

	private String resGroupName;

	public String getResGroupCode() {
		return resGroupCode;
	}

	public void setResGroupCode(String resGroupCode) {
		this.resGroupCode = resGroupCode;
	}

	public String getResGroupName() {
		return resGroupName;
	}

	public void setResGroupName(String resGroupName) {
		this.resGroupName = resGroupName;
	}
}
