// Stand-in for the Solvera platform library: likes and dislikes of notes, in table nt_note_like.
package org.solvera.components.notes.notelike.service.impl;

import org.solvera.components.notes.dao.INoteDao;
import org.solvera.components.notes.notelike.bean.NoteLikeBean;
import org.solvera.components.notes.notelike.service.INoteLikeService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.notes.notelike.service.impl.NoteLikeServiceImpl")
public class NoteLikeServiceImpl implements INoteLikeService {

	@Autowired
	private INoteDao noteDao;

	@Override
	public void modifyNoteLike(NoteLikeBean noteLike) {
		noteDao.modifyNoteLike(noteLike);
	}
}
