// Stand-in for the Solvera platform library: a user's like or dislike of a note.
package org.solvera.components.notes.notelike.bean;

public class NoteLikeBean {

	private String noteId;

	private String userId;

	/** NoteConstant.LIKE_STATE_YES a like, else a dislike */
	private Integer likeState;

	public String getNoteId() {
		return noteId;
	}

	public void setNoteId(String noteId) {
		this.noteId = noteId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getLikeState() {
		return likeState;
	}

	public void setLikeState(Integer likeState) {
		this.likeState = likeState;
	}
}
