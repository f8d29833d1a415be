// Stand-in for the Solvera platform library: likes and dislikes of notes.
package org.solvera.components.notes.notelike.service;

import org.solvera.components.notes.notelike.bean.NoteLikeBean;

public interface INoteLikeService {

	/** records the user's like or dislike of the note; a user has one per note, a later call changes it */
	void modifyNoteLike(NoteLikeBean noteLike);
}
