// Stand-in for the Solvera platform library: constants of the notes component.
package org.solvera.components.notes;

public class NoteConstant {

	/** yes: a public note (publishState), only my notes (queryMyself), a like (likeState) */
	public static final Integer LIKE_STATE_YES = 1;
}
