// Stand-in for the Solvera platform library: the shop's commodities.
package org.solvera.components.commodity.commodity.service;

import java.util.List;

import org.solvera.components.commodity.commodity.bean.ComResRelBean;
import org.solvera.components.commodity.commodity.bean.CommodityBean;
import org.solvera.components.commodity.commodity.bean.CommodityQuery;

public interface ICommodityService {

	/** a page of the commodities the query asks for, newest first; page size -1: all */
	List<CommodityBean> findCommodityList(CommodityQuery query);

	/** the commodity, or null */
	CommodityBean findCommodityById(String commodityId);

	/** the commodity with its attribute values (attrList), or null */
	CommodityBean findCommodityAttrById(String commodityId);

	/** what the commodity grants */
	List<ComResRelBean> findComResRelListByCommodityId(String commodityId);

	/** the commodities on sale that have the label of this code */
	List<CommodityBean> findCommodityListByLabelCode(String labelCode);
}
