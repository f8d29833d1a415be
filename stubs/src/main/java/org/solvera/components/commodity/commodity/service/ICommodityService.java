// Stand-in for the Solvera platform library: the shop's commodities.
package org.solvera.components.commodity.commodity.service;

import java.util.List;

import org.solvera.components.commodity.commodity.bean.CommodityBean;
import org.solvera.components.commodity.commodity.bean.CommodityQuery;

public interface ICommodityService {

	/** a page of the commodities the query asks for; page size -1: all */
	List<CommodityBean> findCommodityList(CommodityQuery query);
}
