/*
 * Carries the filters for a paged lookup of a class's users by class id, user name, phone and
 * verification flag. Paging and the result list come from the generic Query base, which is typed
 * to BaseUserBean.
 */
package org.solvera.services.klxelearning.web.classmanage.bean;

import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.core.service.Query;

public class ClassUserQuery extends Query<BaseUserBean> {

	private String queryClassId;
	
	private String queryUserName;
	
	private String queryUserTel;
	
	/**
	 * Boxed Integer, so the verification filter can stay null when the request does not set it,
	 * unlike a primitive int that would default to 0.
	 */
	private Integer queryUserVerify;

	public String getQueryClassId() {
		return queryClassId;
	}

	public void setQueryClassId(String queryClassId) {
		this.queryClassId = queryClassId;
	}

	public String getQueryUserName() {
		return queryUserName;
	}

	public void setQueryUserName(String queryUserName) {
		this.queryUserName = queryUserName;
	}

	public String getQueryUserTel() {
		return queryUserTel;
	}

	public void setQueryUserTel(String queryUserTel) {
		this.queryUserTel = queryUserTel;
	}

	public Integer getQueryUserVerify() {
		return queryUserVerify;
	}

	public void setQueryUserVerify(Integer queryUserVerify) {
		this.queryUserVerify = queryUserVerify;
	}
}
