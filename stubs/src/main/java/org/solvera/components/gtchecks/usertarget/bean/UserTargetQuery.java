// Stand-in for the Solvera platform library: which users' targets to find.
package org.solvera.components.gtchecks.usertarget.bean;

import org.solvera.core.service.Query;

public class UserTargetQuery extends Query<UserTargetBean> {

	private String userId;

	private Integer targetId;

	private Integer checkId;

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

	public Integer getCheckId() {
		return checkId;
	}

	public void setCheckId(Integer checkId) {
		this.checkId = checkId;
	}
}
