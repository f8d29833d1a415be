// Stand-in for the Solvera platform library: users' notes on objects such as a course's units.
package org.solvera.components.notes.note.service;

import java.util.List;

import org.solvera.components.notes.note.bean.NoteBean;
import org.solvera.components.notes.note.bean.NoteQuery;

public interface INoteService {

	void addNote(NoteBean note);

	/** changes the text, publish state, attachment and editor that are set */
	void updateNote(NoteBean note);

	/** deletes the notes with their likes */
	void deleteNote(String[] noteIds);

	NoteBean findNoteById(String noteId);

	/** a page of an object's notes: those of userId where it is set, else the public ones; with their authors */
	List<NoteBean> findNoteList(NoteQuery query);

	/** a page of an object's public notes with their authors */
	List<NoteBean> findNoteListPortal(NoteQuery query);

	/** the number of an object's public notes */
	int countNotePortalByOrg(NoteQuery query);

	/** a page of the notes of userId with their authors */
	List<NoteBean> findUserNoteListPortal(NoteQuery query);

	int countNoteByUserId(String userId);
}
