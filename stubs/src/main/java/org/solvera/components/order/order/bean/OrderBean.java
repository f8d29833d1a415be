// Stand-in for the Solvera platform library: a user's order of commodities.
package org.solvera.components.order.order.bean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class OrderBean {

	private String orderId;

	private String userId;

	private BigDecimal orderPrice;

	/** 1 unpaid, 10 evaluated */
	private Integer orderState;

	/** 1 deleted, 2 not */
	private Integer isDelete;

	private Date createTime;

	/** 1 an ordinary order */
	private Integer orderType;

	/** 2 no invoice made */
	private Integer invoiceState;

	/** 1 bought at once, 2 from the shopping cart */
	private Integer buyChannel;

	/** the commodities bought, as the client sends them: a JSON list of OrderCommodityBean */
	private String commodityListStr;

	private List<OrderCommodityBean> commodityList;

	/** the cart rows that the order was made of (buyChannel 2) */
	private String[] shoppingCartIds;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public BigDecimal getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(BigDecimal orderPrice) {
		this.orderPrice = orderPrice;
	}

	public Integer getOrderState() {
		return orderState;
	}

	public void setOrderState(Integer orderState) {
		this.orderState = orderState;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getOrderType() {
		return orderType;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	public Integer getInvoiceState() {
		return invoiceState;
	}

	public void setInvoiceState(Integer invoiceState) {
		this.invoiceState = invoiceState;
	}

	public Integer getBuyChannel() {
		return buyChannel;
	}

	public void setBuyChannel(Integer buyChannel) {
		this.buyChannel = buyChannel;
	}

	public String getCommodityListStr() {
		return commodityListStr;
	}

	public void setCommodityListStr(String commodityListStr) {
		this.commodityListStr = commodityListStr;
	}

	public List<OrderCommodityBean> getCommodityList() {
		return commodityList;
	}

	public void setCommodityList(List<OrderCommodityBean> commodityList) {
		this.commodityList = commodityList;
	}

	public String[] getShoppingCartIds() {
		return shoppingCartIds;
	}

	public void setShoppingCartIds(String[] shoppingCartIds) {
		this.shoppingCartIds = shoppingCartIds;
	}
}
