// Stand-in for the Solvera platform library: whose shopping cart, and what commodity in it, to find.
package org.solvera.components.commodity.shoppingcart.bean;

import org.solvera.core.service.Query;

public class ShoppingCartQuery extends Query<ShoppingCartBean> {

	private String queryBuyUserId;

	private String queryCommodityId;

	public String getQueryBuyUserId() {
		return queryBuyUserId;
	}

	public void setQueryBuyUserId(String queryBuyUserId) {
		this.queryBuyUserId = queryBuyUserId;
	}

	public String getQueryCommodityId() {
		return queryCommodityId;
	}

	public void setQueryCommodityId(String queryCommodityId) {
		this.queryCommodityId = queryCommodityId;
	}
}
