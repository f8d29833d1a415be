// Stand-in for the Solvera platform library: query of the portal's resource library.
package org.solvera.components.resource.resourceadmin.bean;

import org.solvera.core.service.Query;

public class PortalResourceQuery extends Query<ResourceBasicBean> {

	private String queryClassifyId;

	/** 1: the resources of the classifications below queryClassifyId too */
	private Integer isShowChild;

	/** "latest": the newest first */
	private String queryOrderType;

	public String getQueryClassifyId() {
		return queryClassifyId;
	}

	public void setQueryClassifyId(String queryClassifyId) {
		this.queryClassifyId = queryClassifyId;
	}

	public Integer getIsShowChild() {
		return isShowChild;
	}

	public void setIsShowChild(Integer isShowChild) {
		this.isShowChild = isShowChild;
	}

	public String getQueryOrderType() {
		return queryOrderType;
	}

	public void setQueryOrderType(String queryOrderType) {
		this.queryOrderType = queryOrderType;
	}
}
