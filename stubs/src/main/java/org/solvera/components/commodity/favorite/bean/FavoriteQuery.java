// Stand-in for the Solvera platform library: whose favourites, of what commodity, to find.
package org.solvera.components.commodity.favorite.bean;

import org.solvera.core.service.Query;

public class FavoriteQuery extends Query<FavoriteBean> {

	private String queryFavoriteUserId;

	private String queryCommodityId;

	public String getQueryFavoriteUserId() {
		return queryFavoriteUserId;
	}

	public void setQueryFavoriteUserId(String queryFavoriteUserId) {
		this.queryFavoriteUserId = queryFavoriteUserId;
	}

	public String getQueryCommodityId() {
		return queryCommodityId;
	}

	public void setQueryCommodityId(String queryCommodityId) {
		this.queryCommodityId = queryCommodityId;
	}
}
