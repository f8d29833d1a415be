// Stand-in for the Solvera platform library: the shop's commodities, in table com_commodity.
package org.solvera.components.commodity.commodity.service.impl;

import java.util.List;

import org.solvera.components.commodity.commodity.bean.CommodityBean;
import org.solvera.components.commodity.commodity.bean.CommodityQuery;
import org.solvera.components.commodity.commodity.service.ICommodityService;
import org.solvera.components.commodity.dao.ICommodityDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.commodity.commodity.service.impl.CommodityServiceImpl")
public class CommodityServiceImpl implements ICommodityService {

	@Autowired
	private ICommodityDao commodityDao;

	@Override
	public List<CommodityBean> findCommodityList(CommodityQuery query) {
		return commodityDao.findCommodityByPage(query);
	}
}
