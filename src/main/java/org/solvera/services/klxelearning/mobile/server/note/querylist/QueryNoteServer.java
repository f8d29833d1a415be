/*
 * Handles findNoteList. It binds request parameters onto a NoteQuery and limits it to the caller's
 * own notes when queryMyself matches. Only for the COURSE org code does it load the course's units
 * and the matching notes, labelling each note with its unit title. The query object itself is
 * returned carrying the result list, with property names mapped through NoteNamingStrategy.
 */
package org.solvera.services.klxelearning.mobile.server.note.querylist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.unit.bean.UnitQuery;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.notes.NoteConstant;
import org.solvera.components.notes.note.bean.NoteBean;
import org.solvera.components.notes.note.bean.NoteQuery;
import org.solvera.components.notes.note.service.INoteService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.note.NoteNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.note.querylist.QueryNoteServer")
public class QueryNoteServer extends DispatcherAbstractServiceImpl {
	
	@Autowired
	@Qualifier("org.solvera.components.notes.note.service.impl.NoteServiceImpl")
	private INoteService noteService;
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unit.service.impl.UnitServiceImpl")
	private IUnitService unitService;
	
	@Override
	public String getServiceCode() {
		return "findNoteList";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request){
		NoteQuery query = new NoteQuery();
		try{
			query = HttpServletRequestUtils.paramToObj(request, NoteQuery.class);
			// The user is read straight from a session attribute rather than through
			// PortalUserHolder, and is dereferenced only when queryMyself matches.
			IAuthenticatedUser authUser = (IAuthenticatedUser)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
			if(NoteConstant.LIKE_STATE_YES.equals(query.getQueryMyself())){
				query.setUserId(authUser.getEntityID());
			}
			//根据课程ID获取章节map,用于前端展示
			List<NoteBean> list = new ArrayList<NoteBean>();
			// Any other org code leaves the list empty, so the response carries an empty result
			// list.
			if("COURSE".equals(query.getQueryOrgCode())){
				Map<String,Unit> map = new HashMap<String, Unit>();
				UnitQuery unitQuery = new UnitQuery();
				unitQuery.setQueryCourseId(query.getQueryOrgFieldParentId());
				unitQuery.setQueryShowClient("APP");
				// Units are limited to the given course and the APP show client, then indexed by
				// unit id so each note's orgFieldId resolves with one lookup.
				List<Unit> listUnit = unitService.listUnit(unitQuery);
				for (Unit unit : listUnit) {
					map.put(unit.getUnitId(), unit);
				}
				list = noteService.findNoteList(query);
				for (NoteBean note : list) {
					Unit unit = map.get(note.getOrgFieldId());
					// A note whose orgFieldId matches no listed unit keeps whatever orgFieldName
					// it already had.
					if(PropertyUtil.objectNotEmpty(unit)){
						note.setOrgFieldName(unit.getTitle());
					}
				}
			}
			query.setResultList(list);
		}catch (Exception e){
			// Failures are only printed, and a query is still returned: the fresh one if binding
			// failed, with no result list set here.
			e.printStackTrace();
		}
		return query;
	}

	@Override
	public Map<String  , String> getPropertyNamingStrategy(){
		return NoteNamingStrategy.getNotePropertyNamingStrategy();
	}
}
