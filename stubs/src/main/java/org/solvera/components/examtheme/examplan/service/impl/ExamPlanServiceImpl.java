// Stand-in for the Solvera platform library: the exam plans of users and classes, in tables ex_exam_plan and ex_exam_plan_user.
package org.solvera.components.examtheme.examplan.service.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.solvera.components.examtheme.dao.IExamPlanDao;
import org.solvera.components.examtheme.examplan.bean.ExamPlanBean;
import org.solvera.components.examtheme.examplan.bean.ExamPlanQuery;
import org.solvera.components.examtheme.examplan.service.IExamPlanService;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.examtheme.examplan.service.impl.ExamPlanServiceImpl")
public class ExamPlanServiceImpl implements IExamPlanService {

	@Autowired
	private IExamPlanDao examPlanDao;

	@Override
	public List<ExamPlanBean> updateAndFindPortalExamPlanList(String userId, ExamPlanQuery query) {
		query.setQueryUserId(userId);
		return findMobieExamlist(query);
	}

	@Override
	public List<ExamPlanBean> findMobieExamlist(ExamPlanQuery query) {
		if (!PropertyUtil.objectNotEmpty(query.getQueryUserId())) {
			return new ArrayList<ExamPlanBean>();
		}
		examPlanDao.updatePublishStateByTime(new Date());
		return examPlanDao.findExamPlanByPage(query);
	}

	@Override
	public List<ExamPlanBean> findMobieClassExamlist(ExamPlanQuery query) {
		if (!PropertyUtil.objectNotEmpty(query.getQueryOrgSrcId())) {
			return new ArrayList<ExamPlanBean>();
		}
		examPlanDao.updatePublishStateByTime(new Date());
		return examPlanDao.findExamPlanByPage(query);
	}

	@Override
	public ExamPlanBean findUserLatelyExam(ExamPlanQuery query) {
		if (!PropertyUtil.objectNotEmpty(query.getQueryUserId())) {
			return null;
		}
		examPlanDao.updatePublishStateByTime(new Date());
		return examPlanDao.findUserLatelyExam(query);
	}

	@Override
	public ExamPlanBean findExamPlanById(String examPlanId) {
		return examPlanDao.findExamPlanById(examPlanId);
	}
}
