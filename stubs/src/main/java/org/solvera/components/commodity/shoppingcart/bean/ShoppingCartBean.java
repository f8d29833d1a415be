// Stand-in for the Solvera platform library: a commodity in a user's shopping cart, and how many of it.
package org.solvera.components.commodity.shoppingcart.bean;

import java.util.Date;

import org.solvera.components.commodity.commodity.bean.CommodityBean;

public class ShoppingCartBean {

	private String shoppingCartId;

	private String commodityId;

	private String buyUserId;

	private Integer commodityNum;

	private Date addTime;

	/** the commodity, where read */
	private CommodityBean commodity;

	public String getShoppingCartId() {
		return shoppingCartId;
	}

	public void setShoppingCartId(String shoppingCartId) {
		this.shoppingCartId = shoppingCartId;
	}

	public String getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}

	public String getBuyUserId() {
		return buyUserId;
	}

	public void setBuyUserId(String buyUserId) {
		this.buyUserId = buyUserId;
	}

	public Integer getCommodityNum() {
		return commodityNum;
	}

	public void setCommodityNum(Integer commodityNum) {
		this.commodityNum = commodityNum;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public CommodityBean getCommodity() {
		return commodity;
	}

	public void setCommodity(CommodityBean commodity) {
		this.commodity = commodity;
	}
}
