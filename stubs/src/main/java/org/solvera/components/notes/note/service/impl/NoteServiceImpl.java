// Stand-in for the Solvera platform library: users' notes, in table nt_note.
package org.solvera.components.notes.note.service.impl;

import java.util.List;
import java.util.UUID;

import org.solvera.components.notes.dao.INoteDao;
import org.solvera.components.notes.note.bean.NoteBean;
import org.solvera.components.notes.note.bean.NoteQuery;
import org.solvera.components.notes.note.service.INoteService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.notes.note.service.impl.NoteServiceImpl")
public class NoteServiceImpl implements INoteService {

	@Autowired
	private INoteDao noteDao;

	@Override
	public void addNote(NoteBean note) {
		note.setNoteId(UUID.randomUUID().toString().replace("-", ""));
		noteDao.addNote(note);
	}

	@Override
	public void updateNote(NoteBean note) {
		noteDao.updateNote(note);
	}

	@Override
	public void deleteNote(String[] noteIds) {
		noteDao.deleteNoteLike(noteIds);
		noteDao.deleteNote(noteIds);
	}

	@Override
	public NoteBean findNoteById(String noteId) {
		return noteDao.findNoteById(noteId);
	}

	@Override
	public List<NoteBean> findNoteList(NoteQuery query) {
		return noteDao.findNoteByPage(query);
	}

	@Override
	public List<NoteBean> findNoteListPortal(NoteQuery query) {
		return noteDao.findNotePortalByPage(query);
	}

	@Override
	public int countNotePortalByOrg(NoteQuery query) {
		return noteDao.countNotePortalByOrg(query);
	}

	@Override
	public List<NoteBean> findUserNoteListPortal(NoteQuery query) {
		return noteDao.findUserNoteByPage(query);
	}

	@Override
	public int countNoteByUserId(String userId) {
		return noteDao.countNoteByUserId(userId);
	}
}
