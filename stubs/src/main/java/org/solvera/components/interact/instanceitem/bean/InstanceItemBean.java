// Stand-in for the Solvera platform library: a task of a training instance.
package org.solvera.components.interact.instanceitem.bean;

public class InstanceItemBean {

	private String itemId;

	private String instanceId;

	/** the id of the class (or other object) the task is */
	private String instanceCode;

	/** InteractConstants.INSTANCE_ITEM_STATE_* */
	private Integer itemState;

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getInstanceCode() {
		return instanceCode;
	}

	public void setInstanceCode(String instanceCode) {
		this.instanceCode = instanceCode;
	}

	public Integer getItemState() {
		return itemState;
	}

	public void setItemState(Integer itemState) {
		this.itemState = itemState;
	}
}
