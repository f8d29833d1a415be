/*
 * Handles findNoteDetail. It fetches the note named by queryNoteId and returns it, with property
 * names mapped through NoteNamingStrategy. If the note is unpublished and the caller is not its
 * owner, a failure ResultMessageBean is returned instead. Published notes are shown to anyone,
 * including a request with no user.
 */
package org.solvera.services.klxelearning.mobile.server.note.detail;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.notes.NoteConstant;
import org.solvera.components.notes.note.bean.NoteBean;
import org.solvera.components.notes.note.service.INoteService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.solvera.services.klxelearning.mobile.server.note.NoteNamingStrategy;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.note.detail.NoteDetailServer")
public class NoteDetailServer extends DispatcherAbstractServiceImpl {
	
	@Autowired
	@Qualifier("org.solvera.components.notes.note.service.impl.NoteServiceImpl")
	private INoteService noteService;
	
	@Override
	public String getServiceCode() {
		return "findNoteDetail";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request){
		NoteBean noteBean = noteService.findNoteById(request.getParameter("queryNoteId"));
		IAuthenticatedUser authUser = PortalUserHolder.getCurrentUser(request);
		//未公开的笔记只有其所有者可以查看
		if(PropertyUtil.objectNotEmpty(noteBean) && !NoteConstant.LIKE_STATE_YES.equals(noteBean.getPublishState())
				&& (authUser == null || !noteBean.getOwnerId().equals(authUser.getEntityID()))){
			return new ResultMessageBean(false, "无权操作");
		}
		return noteBean;
	}

	@Override
	public Map<String  , String> getPropertyNamingStrategy(){
		return NoteNamingStrategy.getNotePropertyNamingStrategy();
	}
}
