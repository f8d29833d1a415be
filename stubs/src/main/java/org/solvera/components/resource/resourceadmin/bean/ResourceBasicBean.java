// Stand-in for the Solvera platform library: a resource of the resource library (table res_resource_info).
package org.solvera.components.resource.resourceadmin.bean;

import org.solvera.components.gtresource.resource.entity.ResourceInfo;

public class ResourceBasicBean extends ResourceInfo {

	/** the scope code of the organization whose users (and those below it) it is open to; empty: open to all */
	private String orgCode;

	/** the uploaded file: an attachment, for types 4 to 6 (1 media, 3 courseware, 4 document, 5 picture, 6 picture group) a group */
	private String orgFileId;

	/** 2: not to be downloaded */
	private Integer canDownLoad;

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgFileId() {
		return orgFileId;
	}

	public void setOrgFileId(String orgFileId) {
		this.orgFileId = orgFileId;
	}

	public Integer getCanDownLoad() {
		return canDownLoad;
	}

	public void setCanDownLoad(Integer canDownLoad) {
		this.canDownLoad = canDownLoad;
	}
}
