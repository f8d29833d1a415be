// Stand-in for the Solvera platform library: a commodity in a user's favourites.
package org.solvera.components.commodity.favorite.bean;

import java.util.Date;

import org.solvera.components.commodity.commodity.bean.CommodityBean;

public class FavoriteBean {

	private String favoriteId;

	private String commodityId;

	private String favoriteUserId;

	private Date favoriteTime;

	/** 1 in the favourites, 2 taken out */
	private Integer favoriteState;

	/** the commodity, where read */
	private CommodityBean commodity;

	public String getFavoriteId() {
		return favoriteId;
	}

	public void setFavoriteId(String favoriteId) {
		this.favoriteId = favoriteId;
	}

	public String getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}

	public String getFavoriteUserId() {
		return favoriteUserId;
	}

	public void setFavoriteUserId(String favoriteUserId) {
		this.favoriteUserId = favoriteUserId;
	}

	public Date getFavoriteTime() {
		return favoriteTime;
	}

	public void setFavoriteTime(Date favoriteTime) {
		this.favoriteTime = favoriteTime;
	}

	public Integer getFavoriteState() {
		return favoriteState;
	}

	public void setFavoriteState(Integer favoriteState) {
		this.favoriteState = favoriteState;
	}

	public CommodityBean getCommodity() {
		return commodity;
	}

	public void setCommodity(CommodityBean commodity) {
		this.commodity = commodity;
	}
}
