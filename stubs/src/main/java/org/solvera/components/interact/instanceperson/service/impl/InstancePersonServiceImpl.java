// Stand-in for the Solvera platform library: the persons of the training instances, in table it_instance_person.
package org.solvera.components.interact.instanceperson.service.impl;

import java.util.List;

import org.solvera.components.interact.dao.IInteractDao;
import org.solvera.components.interact.instanceitem.bean.InstanceItemBean;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceperson.bean.InstancePersonBean;
import org.solvera.components.interact.instanceperson.service.IInstancePersonService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.interact.instanceperson.service.impl.InstancePersonServiceImpl")
public class InstancePersonServiceImpl implements IInstancePersonService {

	@Autowired
	private IInteractDao interactDao;

	@Override
	public List<InstancePersonBean> findInstancePersonList(String instanceId) {
		return interactDao.findInstancePersonList(instanceId);
	}

	@Override
	public void addInstancePerson(List<InstancePersonBean> persons) {
		for (InstancePersonBean person : persons) {
			interactDao.addInstancePerson(person);
		}
	}

	@Override
	public void addInstancePerson(List<String> classIdList, String userId) {
		for (String classId : classIdList) {
			InstanceItemQuery query = new InstanceItemQuery();
			query.setQueryInstanceCode(classId);
			for (InstanceItemBean item : interactDao.findInstanceItemList(query)) {
				InstancePersonBean person = new InstancePersonBean();
				person.setInstanceId(item.getInstanceId());
				person.setPersonId(userId);
				interactDao.addInstancePerson(person);
			}
		}
	}

	@Override
	public void deleteInstancePerson(String[] personIds, String instanceId) {
		interactDao.deleteInstancePerson(personIds, instanceId);
	}
}
