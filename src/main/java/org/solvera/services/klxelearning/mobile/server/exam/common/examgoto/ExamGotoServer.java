/*
 * Handles the "examGoto" service. It passes the recordId parameter to updateExamGoto and returns
 * the PaperInfo it gets back. Any exception becomes a ResultMessageBean with flag false and a
 * fixed failure text, so the caller receives one of two different object types.
 */
package org.solvera.services.klxelearning.mobile.server.exam.common.examgoto;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.examtheme.exam.service.IRecordProtalService;
import org.solvera.components.examtheme.papercache.bean.PaperInfo;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.exam.common.examgoto.ExamGotoServer")
public class ExamGotoServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.examtheme.exam.service.impl.RecordProtalServiceImpl")
	IRecordProtalService recordProtalService;
	@Override
	public String getServiceCode() {
		return "examGoto";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request){
		PaperInfo paperInfo=new PaperInfo();
		try{
			// recordId is passed on as given, and it is null when the parameter is absent.
			paperInfo=recordProtalService.updateExamGoto(request.getParameter("recordId"));
		}catch(Exception e){
			return new ResultMessageBean(false, "查询失败");
		}
		return paperInfo;
	}

}
