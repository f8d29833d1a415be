// Stand-in for the Solvera platform library: what a user brought to a target: a course or class (table ck_user_target).
package org.solvera.components.gtchecks.usertarget.bean;

import java.util.Date;

public class UserTargetBean {

	private Integer userTargetId;

	private String userId;

	private Integer targetId;

	/** Course or Class */
	private String targetServiceCode;

	/** the course or class */
	private String entityId;

	private String entityName;

	/** the course's type or the class's */
	private String targetRangeCode;

	private Date targetPassTime;

	/** the value credited to the target */
	private Float currentRequireValue;

	public Integer getUserTargetId() {
		return userTargetId;
	}

	public void setUserTargetId(Integer userTargetId) {
		this.userTargetId = userTargetId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getTargetId() {
		return targetId;
	}

	public void setTargetId(Integer targetId) {
		this.targetId = targetId;
	}

	public String getTargetServiceCode() {
		return targetServiceCode;
	}

	public void setTargetServiceCode(String targetServiceCode) {
		this.targetServiceCode = targetServiceCode;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getTargetRangeCode() {
		return targetRangeCode;
	}

	public void setTargetRangeCode(String targetRangeCode) {
		this.targetRangeCode = targetRangeCode;
	}

	public Date getTargetPassTime() {
		return targetPassTime;
	}

	public void setTargetPassTime(Date targetPassTime) {
		this.targetPassTime = targetPassTime;
	}

	public Float getCurrentRequireValue() {
		return currentRequireValue;
	}

	public void setCurrentRequireValue(Float currentRequireValue) {
		this.currentRequireValue = currentRequireValue;
	}
}
