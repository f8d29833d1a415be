/*
 * Handles the "findExamRule" service and returns a map. The map always holds the ExamRuleBean,
 * parsed from the JSON attachment named by examRuleId. When the request carries a paperId, the map
 * also gets examTime and paperConfig. examTime is the number of the current user's records with
 * examState 1, and paperConfig holds the paper's configuration. Any exception discards the partly
 * filled map and returns a failure ResultMessageBean.
 */
package org.solvera.services.klxelearning.mobile.server.exam.common.examrule;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.examtheme.exam.bean.ExamRuleBean;
import org.solvera.components.examtheme.exam.bean.dto.RecordDto;
import org.solvera.components.examtheme.exam.service.IRecordProtalService;
import org.solvera.components.examtheme.exampaperconfig.service.IExamPaperConfigService;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.utils.JSONUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.exam.common.examrule.ExamRuleServer")
public class ExamRuleServer extends DispatcherAbstractServiceImpl {
	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;
	@Autowired
	@Qualifier("org.solvera.components.examtheme.exam.service.impl.RecordProtalServiceImpl")
	IRecordProtalService recordProtalService;
	@Autowired
	@Qualifier("org.solvera.components.examtheme.exampaperconfig.service.imp.ExamPaperConfigService")
	private IExamPaperConfigService examPaperConfigService;

	@Override
	public String getServiceCode() {
		return "findExamRule";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		Map<String, Object> map = new HashMap<String, Object>();
		RecordDto recordDto = new RecordDto();
		try {
			recordDto = HttpServletRequestUtils.paramToObj(request, RecordDto.class);
			ExamRuleBean examRuleBean = new ExamRuleBean();
			examRuleBean = JSONUtils.jsonToObj(
					attachmentService.readAttachmentToString(request.getParameter("examRuleId")), ExamRuleBean.class);
			map.put("examRuleBean", examRuleBean);
			// Without a paperId, only the rule is returned, and the portal user is not looked up.
			if (PropertyUtil.objectNotEmpty(recordDto.getPaperId())) {
				//已完成的考试次数
				recordDto.setStudentId(PortalUserHolder.getCurrentUser(request).getEntityID());
				// This is the same state filter that examRecordList uses, so examTime matches the
				// length of that list.
				recordDto.setExamState(1);
				// Only the size of the list is kept; for example, three matching records give
				// examTime 3.
				map.put("examTime", recordProtalService.findUserRecord(recordDto).size());
				map.put("paperConfig", examPaperConfigService.queryExamPaperConfig(recordDto.getPaperId()));
			}

		} catch (Exception e) {
			// Entries already put in the map are lost, so the client never gets a partial rule
			// reply.
			return new ResultMessageBean(false, "查询失败");
		}
		return map;
	}

}
