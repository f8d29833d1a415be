// Stand-in for the Solvera platform library: an attribute of a commodity type, with the values to choose from.
package org.solvera.components.commodity.comtype.bean;

public class TypeAttrBean {

	private String attrId;

	private String typeId;

	private String attrName;

	/** the values that a commodity's attribute may take, comma-separated */
	private String attrValues;

	/** CommodityConstants.TYPEATTR_IS_SEARCH_YES: commodities are searched by it */
	private Integer isSearch;

	private Integer orderNum;

	public String getAttrId() {
		return attrId;
	}

	public void setAttrId(String attrId) {
		this.attrId = attrId;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getAttrName() {
		return attrName;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	public String getAttrValues() {
		return attrValues;
	}

	public void setAttrValues(String attrValues) {
		this.attrValues = attrValues;
	}

	public Integer getIsSearch() {
		return isSearch;
	}

	public void setIsSearch(Integer isSearch) {
		this.isSearch = isSearch;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
}
