// Stand-in for the Solvera platform library: the tasks of the training instances, in table it_instance_item.
package org.solvera.components.interact.instanceitem.service.impl;

import java.util.List;

import org.solvera.components.interact.dao.IInteractDao;
import org.solvera.components.interact.instanceitem.bean.InstanceItemBean;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
public class InstanceItemServiceImpl implements IInstanceItemService {

	@Autowired
	private IInteractDao interactDao;

	@Override
	public List<InstanceItemBean> findInstanceItemList(InstanceItemQuery query) {
		return interactDao.findInstanceItemList(query);
	}

	@Override
	public Integer findMyInstanceByUser(InstanceItemQuery query) {
		return interactDao.countUserInstanceItem(query);
	}
}
