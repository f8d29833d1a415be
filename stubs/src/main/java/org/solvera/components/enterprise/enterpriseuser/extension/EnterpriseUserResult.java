// Stand-in for the Solvera platform library: a user of an enterprise, or an enterprise's invitation to a user.
package org.solvera.components.enterprise.enterpriseuser.extension;

import java.util.Date;

public class EnterpriseUserResult {

	private String enterpriseUserId;

	private String enterpriseId;

	private String userId;

	/** Constants.AUDIT_STATE_*: an invitation waits for the user's answer */
	private Integer auditState;

	private Date createTime;

	public String getEnterpriseUserId() {
		return enterpriseUserId;
	}

	public void setEnterpriseUserId(String enterpriseUserId) {
		this.enterpriseUserId = enterpriseUserId;
	}

	public String getEnterpriseId() {
		return enterpriseId;
	}

	public void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getAuditState() {
		return auditState;
	}

	public void setAuditState(Integer auditState) {
		this.auditState = auditState;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
