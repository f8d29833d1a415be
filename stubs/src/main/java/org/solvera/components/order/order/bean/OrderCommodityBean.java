// Stand-in for the Solvera platform library: a commodity bought in an order, its price then and its snapshot.
package org.solvera.components.order.order.bean;

import java.math.BigDecimal;

public class OrderCommodityBean {

	private String orderCommodityId;

	private String orderId;

	private String commodityId;

	private String commodityName;

	private BigDecimal commodityPrice;

	private Integer commodityNum;

	/** the stored JSON of the commodity as it was bought */
	private String commoditySnapshot;

	/** the commodity's picture now, where read */
	private String defaultAttaId;

	public String getOrderCommodityId() {
		return orderCommodityId;
	}

	public void setOrderCommodityId(String orderCommodityId) {
		this.orderCommodityId = orderCommodityId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public BigDecimal getCommodityPrice() {
		return commodityPrice;
	}

	public void setCommodityPrice(BigDecimal commodityPrice) {
		this.commodityPrice = commodityPrice;
	}

	public Integer getCommodityNum() {
		return commodityNum;
	}

	public void setCommodityNum(Integer commodityNum) {
		this.commodityNum = commodityNum;
	}

	public String getCommoditySnapshot() {
		return commoditySnapshot;
	}

	public void setCommoditySnapshot(String commoditySnapshot) {
		this.commoditySnapshot = commoditySnapshot;
	}

	public String getDefaultAttaId() {
		return defaultAttaId;
	}

	public void setDefaultAttaId(String defaultAttaId) {
		this.defaultAttaId = defaultAttaId;
	}
}
