/*
 * Spring service that answers the "findExamUnit" call at version 1_0_0: it reads the unitExamId
 * request parameter and returns the unit exam bean that the injected unit exam service finds for
 * it. getServiceCode and getVersion give the code and version pair that identify the service, and
 * doProcess does the work.
 */
package org.solvera.services.klxelearning.mobile.server.course.course.examunit;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.unitexam.bean.UnitExamBean;
import org.solvera.components.courseinfo.unitexam.service.IUnitExamService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 
 * 功能概要：获取考试节内容
 */
@Service("org.solvera.services.klxelearning.mobile.server.course.course.examunit.ExamUnitServer")
public class ExamUnitServer extends DispatcherAbstractServiceImpl
{

	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unitexam.service.impl.UnitExamServiceImpl")
	private IUnitExamService unitExamService;

	@Override
	public String getServiceCode()
	{
		return "findExamUnit";
	}

	@Override
	public String getVersion()
	{
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request)
	{
		// The id goes to the lookup unchanged, so a request without this parameter passes null.
		String unitExamId = request.getParameter("unitExamId");
		UnitExamBean unitExamBean = unitExamService.findUnitExamById(unitExamId);
		return unitExamBean;
	}

}
