// Stand-in for the Solvera platform library: the shop's commodities, in table com_commodity.
package org.solvera.components.commodity.commodity.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.solvera.components.commodity.classify.bean.ComClassifyBean;
import org.solvera.components.commodity.commodity.bean.ComResRelBean;
import org.solvera.components.commodity.commodity.bean.CommodityBean;
import org.solvera.components.commodity.commodity.bean.CommodityQuery;
import org.solvera.components.commodity.commodity.service.ICommodityService;
import org.solvera.components.commodity.dao.IComClassifyDao;
import org.solvera.components.commodity.dao.ICommodityDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.commodity.commodity.service.impl.CommodityServiceImpl")
public class CommodityServiceImpl implements ICommodityService {

	@Autowired
	private ICommodityDao commodityDao;

	@Autowired
	private IComClassifyDao comClassifyDao;

	@Override
	public List<CommodityBean> findCommodityList(CommodityQuery query) {
		if (query.getQueryClassifyId() != null && !query.getQueryClassifyId().isEmpty()) {
			List<String> ids = new ArrayList<String>();
			ids.add(query.getQueryClassifyId());
			List<ComClassifyBean> all = comClassifyDao.findClassifyList();
			for (int i = 0; i < ids.size(); i++) {
				for (ComClassifyBean classify : all) {
					if (ids.get(i).equals(classify.getParentId())) {
						ids.add(classify.getClassifyId());
					}
				}
			}
			query.setQueryClassifyIds(ids);
		}
		return commodityDao.findCommodityByPage(query);
	}

	@Override
	public CommodityBean findCommodityById(String commodityId) {
		return commodityDao.findCommodityById(commodityId);
	}

	@Override
	public CommodityBean findCommodityAttrById(String commodityId) {
		return commodityDao.findCommodityAttrById(commodityId);
	}

	@Override
	public List<ComResRelBean> findComResRelListByCommodityId(String commodityId) {
		return commodityDao.findComResRelList(commodityId);
	}

	@Override
	public List<CommodityBean> findCommodityListByLabelCode(String labelCode) {
		return commodityDao.findCommodityListByLabelCode(labelCode);
	}
}
