// Stand-in for the Solvera platform library: where a user stopped playing a resource (table res_user_play_progress).
package org.solvera.components.gtresource.userplayprogress.bean;

import java.util.Date;

public class UserPlayProgressBean {

	private String userId;

	private String resourceId;

	/** seconds */
	private Integer lastPlayTime;

	private Date editTime;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public Integer getLastPlayTime() {
		return lastPlayTime;
	}

	public void setLastPlayTime(Integer lastPlayTime) {
		this.lastPlayTime = lastPlayTime;
	}

	public Date getEditTime() {
		return editTime;
	}

	public void setEditTime(Date editTime) {
		this.editTime = editTime;
	}
}
