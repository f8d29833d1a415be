// Stand-in for the Solvera platform library: an assignable unit (AU) of an AICC package (table res_aicc_au).
package org.solvera.components.gtresource.aicc.entity;

public class AiccAuSysInfoEntity {

	/** the package: a resource or a courseware */
	private String resourceId;

	private String auSystemId;

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getAuSystemId() {
		return auSystemId;
	}

	public void setAuSystemId(String auSystemId) {
		this.auSystemId = auSystemId;
	}
}
