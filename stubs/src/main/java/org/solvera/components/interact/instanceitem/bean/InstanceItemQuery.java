// Stand-in for the Solvera platform library: what tasks of training instances to find.
package org.solvera.components.interact.instanceitem.bean;

import org.solvera.core.service.Query;

public class InstanceItemQuery extends Query<InstanceItemBean> {

	private String queryInstanceCode;

	private String queryUserId;

	private Integer[] queryItemState;

	public String getQueryInstanceCode() {
		return queryInstanceCode;
	}

	public void setQueryInstanceCode(String queryInstanceCode) {
		this.queryInstanceCode = queryInstanceCode;
	}

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}

	public Integer[] getQueryItemState() {
		return queryItemState;
	}

	public void setQueryItemState(Integer[] queryItemState) {
		this.queryItemState = queryItemState;
	}
}
