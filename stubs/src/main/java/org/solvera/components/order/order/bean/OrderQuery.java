// Stand-in for the Solvera platform library: whose orders to find.
package org.solvera.components.order.order.bean;

import org.solvera.core.service.Query;

public class OrderQuery extends Query<OrderBean> {

	private String queryUserId;

	/** 1 the deleted orders, 2 the others */
	private Integer queryIsDelete;

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}

	public Integer getQueryIsDelete() {
		return queryIsDelete;
	}

	public void setQueryIsDelete(Integer queryIsDelete) {
		this.queryIsDelete = queryIsDelete;
	}
}
