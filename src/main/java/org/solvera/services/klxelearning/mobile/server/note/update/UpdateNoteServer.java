/*
 * Handles updateNote. It binds request parameters onto a NoteBean and loads the stored note with
 * the same id. The bound bean is saved only when the current user owns the stored note. It answers
 * true after a save and false when the note is missing, owned by someone else, or any step throws.
 */
package org.solvera.services.klxelearning.mobile.server.note.update;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.notes.note.bean.NoteBean;
import org.solvera.components.notes.note.service.INoteService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.note.delete.UpdateNoteServer")
public class UpdateNoteServer extends DispatcherAbstractServiceImpl {
	
	@Autowired
	@Qualifier("org.solvera.components.notes.note.service.impl.NoteServiceImpl")
	private INoteService noteService;
	
	@Override
	public String getServiceCode() {
		return "updateNote";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request){
		NoteBean note = new NoteBean();
		try{
			note = HttpServletRequestUtils.paramToObj(request, NoteBean.class);
			IAuthenticatedUser authUser = PortalUserHolder.getCurrentUser(request);
			NoteBean historyBean = noteService.findNoteById(note.getNoteId());
			if(PropertyUtil.objectNotEmpty(historyBean) && historyBean.getOwnerId().equals(authUser.getEntityID())){
				// Edit time is reset and the attachment id copied from the stored note, so the
				// request cannot change the attachment; every other field goes to updateNote as
				// bound from the request.
				note.setEditTime(new Date());
				note.setAttachId(historyBean.getAttachId());
				noteService.updateNote(note);
			}else{
				return false;
			}
		}catch (Exception e){
			return false;
		}
		return true;
	}
}
