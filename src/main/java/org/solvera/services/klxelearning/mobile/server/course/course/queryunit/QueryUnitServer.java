/*
 * Answers "findCourseUnit" with the units of one course shown to the app client. For each exercise
 * or exam unit it loads the unit exam, sums the question counts of that exam paper's type
 * configurations, and stores the total in the unit's fileSize. When the session holds a logged-in
 * user, it also loads that user's unit learning records for the course and hands them, with the
 * units, to CourseLearnUtils.unitLearnState. The same Unit list is returned whether or not
 * learning state was added.
 */
package org.solvera.services.klxelearning.mobile.server.course.course.queryunit;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.CourseConstant;
import org.solvera.components.courseinfo.course.bean.CourseLearnUtils;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.courseinfo.unit.bean.UnitQuery;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.solvera.components.courseinfo.unitexam.bean.UnitExamBean;
import org.solvera.components.courseinfo.unitexam.service.IUnitExamService;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoBean;
import org.solvera.components.courseinfo.unitlearninfo.bean.UnitLearninfoQuery;
import org.solvera.components.courseinfo.unitlearninfo.service.IUnitLearninfoService;
import org.solvera.components.examtheme.exampaperconfig.bean.ExamPaperInfoConfig;
import org.solvera.components.examtheme.exampaperconfig.service.IExamPaperConfigService;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 
 * 功能概要：根据课程id和登陆用户的id返回单元学习信息
 */
@Service("org.solvera.services.klxelearning.mobile.server.course.course.queryunit.QueryUnitServer")
public class QueryUnitServer extends DispatcherAbstractServiceImpl
{
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.course.service.impl.CourseServiceImpl")
	private ICourseService courseService;

	/**
	 * Package-private, unlike the other injected fields, but it is injected the same way.
	 */
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unitlearninfo.service.impl.UnitLearninfoServiceImpl")
	IUnitLearninfoService unitLearninfoService;

	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unit.service.impl.UnitServiceImpl")
	private IUnitService unitService;

	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unitexam.service.impl.UnitExamServiceImpl")
	private IUnitExamService unitExamService;

	@Autowired
	@Qualifier("org.solvera.components.examtheme.exampaperconfig.service.imp.ExamPaperConfigService")
	private IExamPaperConfigService examPaperConfigService;

	@Override
	public String getServiceCode()
	{
		return "findCourseUnit";
	}

	@Override
	public String getVersion()
	{
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request)
	{
		// Kept for the learning-record query further down; the unit query reads the same parameter
		// again.
		String queryCourseId = request.getParameter("queryCourseId");
		UnitQuery unitQuery = new UnitQuery();
		unitQuery.setQueryCourseId(request.getParameter("queryCourseId"));
		unitQuery.setQueryShowClient("APP");//过滤客户端
		List<Unit> listUnit = unitService.listUnit(unitQuery);
		for (Unit unit : listUnit)
		{
			if (CourseConstant.UNIT_TYPE_EXERCISE.equals(unit.getUnitType()) || CourseConstant.UNIT_TYPE_EXAM.equals(unit.getUnitType())) // 若是作业或考试
			{
				// The unit's entityId is used as the unit exam id, so exercise and exam units
				// share their id with their exam record.
				UnitExamBean unitExam = unitExamService.findUnitExamById(unit.getEntityId());
				List<ExamPaperInfoConfig> queryExamPaperConfig = examPaperConfigService.queryExamPaperConfig(unitExam
						.getExamPaperId());
				// 根据试卷id找到试卷所关联的各类型题目数量list 累加返回总题目数量
				int i = 0;
				// Example: configurations with 5, 3 and 2 questions give i = 10, which is then
				// stored as the unit's fileSize.
				for (ExamPaperInfoConfig conifg : queryExamPaperConfig)
				{
					i += conifg.getTypeQuestionNum();
				}
				// 将总题目数量放进FileSize里
				unit.setFileSize(i);
			}
		}
		// The logged-in user is read from the session attribute named "LOGIN_PLUGIN_SESSION_NAME".
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// For anonymous sessions this step is skipped, and units come back without learning state.
		if (PropertyUtil.objectNotEmpty(thisUser))
		{
			// 设置单元学习状态
			UnitLearninfoQuery query = new UnitLearninfoQuery();
			query.setQueryCourseId(queryCourseId);
			query.setQueryUserId(thisUser.getEntityID());
			List<UnitLearninfoBean> unitLearninfoList = unitLearninfoService.findUnitLearninfoList(query);
			// Receives the same Unit objects that are returned below, so learning state is set on
			// the returned list.
			CourseLearnUtils.unitLearnState(listUnit, unitLearninfoList);
		}
		return listUnit;
	}
}
