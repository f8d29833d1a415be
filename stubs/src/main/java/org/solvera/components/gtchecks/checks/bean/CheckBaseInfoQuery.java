// Stand-in for the Solvera platform library: which checks to find.
package org.solvera.components.gtchecks.checks.bean;

import java.util.Date;

import org.solvera.core.service.Query;

public class CheckBaseInfoQuery extends Query<CheckBaseInfoBean> {

	/** only the checks this user drew */
	private String queryUserId;

	private Integer queryActiveState;

	private Integer queryCheckPublishState;

	/** only the checks begun by then */
	private Date queryDate;

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}

	public Integer getQueryActiveState() {
		return queryActiveState;
	}

	public void setQueryActiveState(Integer queryActiveState) {
		this.queryActiveState = queryActiveState;
	}

	public Integer getQueryCheckPublishState() {
		return queryCheckPublishState;
	}

	public void setQueryCheckPublishState(Integer queryCheckPublishState) {
		this.queryCheckPublishState = queryCheckPublishState;
	}

	public Date getQueryDate() {
		return queryDate;
	}

	public void setQueryDate(Date queryDate) {
		this.queryDate = queryDate;
	}
}
