/*
 * Checks whether the logged-in student may take an exam, answering with a flag and a message
 * rather than data. doProcess maps request parameters onto a RecordDto and attaches the exam rule,
 * parsed from the JSON text of the attachment named by the examRuleId parameter. It then sets the
 * current user's id as the student and calls findCheckExam. A normal return keeps the allowing
 * answer, and any exception turns into a false flag carrying its message.
 */
package org.solvera.services.klxelearning.mobile.server.exam.common.isexam;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.examtheme.exam.bean.ExamRuleBean;
import org.solvera.components.examtheme.exam.bean.dto.RecordDto;
import org.solvera.components.examtheme.exam.service.IRecordProtalService;
import org.solvera.components.examtheme.exception.ExamException;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.utils.JSONUtils;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.exam.common.isexam.IsExamServer")
public class IsExamServer extends DispatcherAbstractServiceImpl {
	@Autowired
	@Qualifier("org.solvera.components.examtheme.exam.service.impl.RecordProtalServiceImpl")
	IRecordProtalService recordProtalService;
	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	@Override
	public String getServiceCode() {
		return "findCheckExam";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// Starts as the allowing answer, and is replaced only when one of the steps in the try
		// block throws.
		ResultMessageBean bean = new ResultMessageBean(true, "可考试");
		RecordDto recordDto = new RecordDto();
		try {
			recordDto = HttpServletRequestUtils.paramToObj(request, RecordDto.class);
			recordDto.setExamRuleBean(JSONUtils.jsonToObj(this.attachmentService.readAttachmentToString(request.getParameter("examRuleId")),ExamRuleBean.class));
			// Set after paramToObj, so the session user's id replaces any studentId the request
			// parameters carried.
			recordDto.setStudentId(PortalUserHolder.getCurrentUser(request).getEntityID());
			this.recordProtalService.findCheckExam(recordDto);
		} catch (ExamException e) {
			// Both handlers build the same failed bean from the exception message, so the caller
			// sees the thrown reason text.
			bean = new ResultMessageBean(false, e.getMessage());
		} catch (Exception e) {
			bean = new ResultMessageBean(false, e.getMessage());
		}
		return bean;
	}
}
