// Stand-in for the Solvera platform library: a commodity of the shop.
package org.solvera.components.commodity.commodity.bean;

public class CommodityBean {

	private String commodityId;

	public String getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}
}
