// Stand-in for the Solvera platform library: what tasks of training instances to find.
package org.solvera.components.interact.instanceitem.bean;

import org.solvera.core.service.Query;

public class InstanceItemQuery extends Query<InstanceItemBean> {

	private String queryInstanceCode;

	public String getQueryInstanceCode() {
		return queryInstanceCode;
	}

	public void setQueryInstanceCode(String queryInstanceCode) {
		this.queryInstanceCode = queryInstanceCode;
	}
}
