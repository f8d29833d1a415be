// Stand-in for the Solvera platform library: which notes to find.
package org.solvera.components.notes.note.bean;

import org.solvera.core.service.Query;

public class NoteQuery extends Query<NoteBean> {

	/** the owner whose notes to find */
	private String userId;

	/** NoteConstant.LIKE_STATE_YES: only the signed-in user's notes */
	private Integer queryMyself;

	/** the kind of object the notes belong to, such as COURSE */
	private String queryOrgCode;

	/** the object (a course) the notes belong to */
	private String queryOrgFieldParentId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getQueryMyself() {
		return queryMyself;
	}

	public void setQueryMyself(Integer queryMyself) {
		this.queryMyself = queryMyself;
	}

	public String getQueryOrgCode() {
		return queryOrgCode;
	}

	public void setQueryOrgCode(String queryOrgCode) {
		this.queryOrgCode = queryOrgCode;
	}

	public String getQueryOrgFieldParentId() {
		return queryOrgFieldParentId;
	}

	public void setQueryOrgFieldParentId(String queryOrgFieldParentId) {
		this.queryOrgFieldParentId = queryOrgFieldParentId;
	}
}
