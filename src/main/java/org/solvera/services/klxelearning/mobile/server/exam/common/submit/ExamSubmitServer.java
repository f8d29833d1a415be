/*
 * Submits a student's answers for an exam and reports the outcome in a map with flag, message and,
 * on success, data keys. doProcess maps request parameters to a RecordDto and adds the exam rule
 * parsed from the attachment named by examRuleId. It sets the logged-in user as student and parses
 * the studentAns parameter as a JSON list of RecordDetailsPo. Both are passed to addExamPaper.
 */
package org.solvera.services.klxelearning.mobile.server.exam.common.submit;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.examtheme.exam.bean.ExamRuleBean;
import org.solvera.components.examtheme.exam.bean.RecordDetailsPo;
import org.solvera.components.examtheme.exam.bean.dto.RecordDto;
import org.solvera.components.examtheme.exam.service.IRecordProtalService;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.utils.JSONUtils;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.exam.common.submit.ExamSubmitServer")
public class ExamSubmitServer extends DispatcherAbstractServiceImpl {
	@Autowired
	@Qualifier("org.solvera.components.examtheme.exam.service.impl.RecordProtalServiceImpl")
	IRecordProtalService recordProtalService;
	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	@Override
	public String getServiceCode() {
		return "examSubmit";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// Pre-filled as a success. The catch block overwrites flag and message, and data is put
		// only after addExamPaper returns.
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("flag", true);
		map.put("message", "交卷成功");
		RecordDto recordDto = new RecordDto();
		try {  
			recordDto = HttpServletRequestUtils.paramToObj(request, RecordDto.class);
			String examRuleStr = this.attachmentService.readAttachmentToString(request.getParameter("examRuleId"));
			recordDto.setExamRuleBean(JSONUtils.jsonToObj(examRuleStr,ExamRuleBean.class));
			// After mapping, so the session user replaces any studentId in the parameters.
			recordDto.setStudentId(PortalUserHolder.getCurrentUser(request).getEntityID());
			// The returned DTO replaces the local one and is what the client receives under data.
			recordDto = this.recordProtalService.addExamPaper(recordDto, JSONUtils.strToObjList(request.getParameter("studentAns"), RecordDetailsPo.class));
			map.put("data", recordDto);
		} catch (Exception e) {
			// Any failure above ends here with the exception message, including reading the rule
			// attachment, parsing either JSON text or the submit itself.
			map.put("flag", false);
			map.put("message", e.getMessage());
		}
		return map;
	}
}
