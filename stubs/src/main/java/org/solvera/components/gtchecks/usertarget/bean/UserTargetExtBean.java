// Stand-in for the Solvera platform library: a value that a user's target brought (table ck_user_target_value).
package org.solvera.components.gtchecks.usertarget.bean;

public class UserTargetExtBean {

	/** coursetime, course or score */
	private String targetKey;

	private Float targetValue;

	public String getTargetKey() {
		return targetKey;
	}

	public void setTargetKey(String targetKey) {
		this.targetKey = targetKey;
	}

	public Float getTargetValue() {
		return targetValue;
	}

	public void setTargetValue(Float targetValue) {
		this.targetValue = targetValue;
	}
}
