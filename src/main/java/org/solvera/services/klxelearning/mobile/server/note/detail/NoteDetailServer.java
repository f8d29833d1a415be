package org.solvera.services.klxelearning.mobile.server.note.detail;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.notes.note.service.INoteService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.note.NoteNamingStrategy;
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
		return noteService.findNoteById(request.getParameter("queryNoteId"));
	}

	@Override
	public Map<String  , String> getPropertyNamingStrategy(){
		return NoteNamingStrategy.getNotePropertyNamingStrategy();
	}
}
