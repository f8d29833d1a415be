// Stand-in for the Solvera platform library: a person of a training instance.
package org.solvera.components.interact.instanceperson.bean;

public class InstancePersonBean {

	private String instanceId;

	private String personId;

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}
}
