/*
 * Returns the last exam record for the current student, using the other fields sent as request
 * parameters. doProcess maps the parameters onto a RecordDto and sets the logged-in user as
 * student. It then returns whatever findLastRecord gives back, unchanged.
 */
package org.solvera.services.klxelearning.mobile.server.exam.common.lastrecord;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.examtheme.exam.bean.dto.RecordDto;
import org.solvera.components.examtheme.exam.service.IRecordProtalService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.exam.common.lastrecord.LastRecordServer")
public class LastRecordServer extends DispatcherAbstractServiceImpl {
	@Autowired
	@Qualifier("org.solvera.components.examtheme.exam.service.impl.RecordProtalServiceImpl")
	IRecordProtalService recordProtalService;

	@Override
	public String getServiceCode() {
		return "lastExamRecord";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		RecordDto recordDto = new RecordDto();
		try {  
			recordDto = HttpServletRequestUtils.paramToObj(request, RecordDto.class);
			// Applied after mapping so the session user overrides any studentId sent in the
			// request.
			recordDto.setStudentId(PortalUserHolder.getCurrentUser(request).getEntityID());
		} catch (Exception e) {
			// Only parameter mapping and user lookup are guarded, and a failure in either gives a
			// fixed failed message instead of the exception text.
			return new ResultMessageBean(false, "查询失败");
		}
		// Outside the try block, so an exception from findLastRecord is not turned into a failed
		// message and propagates to the caller.
		return this.recordProtalService.findLastRecord(recordDto);
	}
}
