// Stand-in for the Solvera platform library: the classify tree of the shop's commodities, read from table com_classify.
package org.solvera.components.commodity.classify.service.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solvera.components.commodity.classify.bean.ComClassifyBean;
import org.solvera.components.commodity.classify.bean.ComClassifyQuery;
import org.solvera.components.commodity.classify.service.IComClassifyService;
import org.solvera.components.commodity.dao.IComClassifyDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.commodity.classify.service.impl.ComClassifyServiceImpl")
public class ComClassifyServiceImpl implements IComClassifyService {

	@Autowired
	private IComClassifyDao comClassifyDao;

	@Override
	public List<ComClassifyBean> findCacheClassifyChildList(ComClassifyQuery query) {
		List<ComClassifyBean> all = comClassifyDao.findClassifyList();
		Map<String, ComClassifyBean> byId = new HashMap<String, ComClassifyBean>();
		for (ComClassifyBean bean : all) {
			bean.setChildren(new ArrayList<ComClassifyBean>());
			byId.put(bean.getClassifyId(), bean);
		}
		List<ComClassifyBean> roots = new ArrayList<ComClassifyBean>();
		for (ComClassifyBean bean : all) {
			ComClassifyBean parent = bean.getParentId() == null ? null : byId.get(bean.getParentId());
			if (parent == null) {
				roots.add(bean);
			} else {
				parent.getChildren().add(bean);
			}
		}
		return roots;
	}

	@Override
	public List<ComClassifyBean> findCacheClassifyList(ComClassifyQuery query) {
		return comClassifyDao.findClassifyList();
	}
}
