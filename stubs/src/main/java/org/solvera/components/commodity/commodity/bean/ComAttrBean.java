// Stand-in for the Solvera platform library: a commodity's value of one attribute of its type.
package org.solvera.components.commodity.commodity.bean;

public class ComAttrBean {

	private String commodityId;

	private String attrId;

	/** the attribute's name, where read */
	private String attrName;

	private String attrValue;

	public String getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}

	public String getAttrId() {
		return attrId;
	}

	public void setAttrId(String attrId) {
		this.attrId = attrId;
	}

	public String getAttrName() {
		return attrName;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	public String getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}
}
