// Stand-in for the Solvera platform library: what commodities to find.
package org.solvera.components.commodity.commodity.bean;

import org.solvera.core.service.Query;

public class CommodityQuery extends Query<CommodityBean> {

	/** these commodities only, where set */
	private String[] commodityIds;

	public String[] getCommodityIds() {
		return commodityIds;
	}

	public void setCommodityIds(String[] commodityIds) {
		this.commodityIds = commodityIds;
	}
}
