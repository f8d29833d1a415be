// Stand-in for the Solvera platform library: a user's suggestion or feedback.
package org.solvera.components.suggestion.bean;

import java.util.Date;

public class SuggestionBean {

	private String suggestionId;

	/** the text */
	private String suggestionContent;

	/** the author's user id */
	private String createUserId;

	private Date createTime;

	/** SuggestionEntity.AUDIT_SATE_* */
	private Integer auditingState;

	public String getSuggestionId() {
		return suggestionId;
	}

	public void setSuggestionId(String suggestionId) {
		this.suggestionId = suggestionId;
	}

	public String getSuggestionContent() {
		return suggestionContent;
	}

	public void setSuggestionContent(String suggestionContent) {
		this.suggestionContent = suggestionContent;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getAuditingState() {
		return auditingState;
	}

	public void setAuditingState(Integer auditingState) {
		this.auditingState = auditingState;
	}
}
