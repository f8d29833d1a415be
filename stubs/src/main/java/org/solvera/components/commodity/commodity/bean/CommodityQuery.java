// Stand-in for the Solvera platform library: what commodities to find.
package org.solvera.components.commodity.commodity.bean;

import java.util.List;

import org.solvera.core.service.Query;

public class CommodityQuery extends Query<CommodityBean> {

	/** these commodities only, where set */
	private String[] commodityIds;

	private Integer queryCommodityState;

	/** the commodities of this classify and of those below it, where set */
	private String queryClassifyId;

	/** the classify and those below it, set by the service */
	private List<String> queryClassifyIds;

	/** the attribute values asked for, as a JSON list of ComAttrBean */
	private String queryCommodityAttrStr;

	/** the commodities having queryCommodityAttrStrCount of these values (all of them), where set */
	private List<ComAttrBean> queryCommodityAttr;

	private Integer queryCommodityAttrStrCount;

	public String[] getCommodityIds() {
		return commodityIds;
	}

	public void setCommodityIds(String[] commodityIds) {
		this.commodityIds = commodityIds;
	}

	public Integer getQueryCommodityState() {
		return queryCommodityState;
	}

	public void setQueryCommodityState(Integer queryCommodityState) {
		this.queryCommodityState = queryCommodityState;
	}

	public String getQueryClassifyId() {
		return queryClassifyId;
	}

	public void setQueryClassifyId(String queryClassifyId) {
		this.queryClassifyId = queryClassifyId;
	}

	public List<String> getQueryClassifyIds() {
		return queryClassifyIds;
	}

	public void setQueryClassifyIds(List<String> queryClassifyIds) {
		this.queryClassifyIds = queryClassifyIds;
	}

	public String getQueryCommodityAttrStr() {
		return queryCommodityAttrStr;
	}

	public void setQueryCommodityAttrStr(String queryCommodityAttrStr) {
		this.queryCommodityAttrStr = queryCommodityAttrStr;
	}

	public List<ComAttrBean> getQueryCommodityAttr() {
		return queryCommodityAttr;
	}

	public void setQueryCommodityAttr(List<ComAttrBean> queryCommodityAttr) {
		this.queryCommodityAttr = queryCommodityAttr;
	}

	public Integer getQueryCommodityAttrStrCount() {
		return queryCommodityAttrStrCount;
	}

	public void setQueryCommodityAttrStrCount(Integer queryCommodityAttrStrCount) {
		this.queryCommodityAttrStrCount = queryCommodityAttrStrCount;
	}
}
