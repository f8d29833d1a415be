// Stand-in for the Solvera platform library: the persons of the training instances.
package org.solvera.components.interact.instanceperson.service;

import java.util.List;

import org.solvera.components.interact.instanceperson.bean.InstancePersonBean;

public interface IInstancePersonService {

	List<InstancePersonBean> findInstancePersonList(String instanceId);

	/** adds the persons; one already in the instance is kept */
	void addInstancePerson(List<InstancePersonBean> persons);

	/** adds the user to the instances that have a task naming one of the classes */
	void addInstancePerson(List<String> classIdList, String userId);

	void deleteInstancePerson(String[] personIds, String instanceId);
}
