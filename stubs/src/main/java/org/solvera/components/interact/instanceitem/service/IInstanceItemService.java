// Stand-in for the Solvera platform library: the tasks of the training instances.
package org.solvera.components.interact.instanceitem.service;

import java.util.List;

import org.solvera.components.interact.instanceitem.bean.InstanceItemBean;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;

public interface IInstanceItemService {

	/** the tasks whose instance code is queryInstanceCode */
	List<InstanceItemBean> findInstanceItemList(InstanceItemQuery query);

	/** the number of tasks in queryItemState (any where not given) of the instances that queryUserId takes part in */
	Integer findMyInstanceByUser(InstanceItemQuery query);
}
