/*
 * Handles deleteNoteById. It looks up the note named by the noteId parameter and deletes it only
 * when the current user owns it. It answers true in every case that does not throw, so a true
 * result does not confirm that anything was deleted.
 */
package org.solvera.services.klxelearning.mobile.server.note.delete;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.notes.note.bean.NoteBean;
import org.solvera.components.notes.note.service.INoteService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.note.delete.DeleteNoteServer")
public class DeleteNoteServer extends DispatcherAbstractServiceImpl {
	
	@Autowired
	@Qualifier("org.solvera.components.notes.note.service.impl.NoteServiceImpl")
	private INoteService noteService;
	
	@Override
	public String getServiceCode() {
		return "deleteNoteById";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request){
		NoteBean noteBean = noteService.findNoteById(request.getParameter("noteId"));
		IAuthenticatedUser authUser = PortalUserHolder.getCurrentUser(request);
		// The empty check comes first so a note the lookup does not find skips the owner
		// comparison; deleteNote takes an id array, here of one element.
		if(PropertyUtil.objectNotEmpty(noteBean) && noteBean.getOwnerId().equals(authUser.getEntityID())){
			noteService.deleteNote(new String[]{noteBean.getNoteId()});
		}
		return true;
	}
}
