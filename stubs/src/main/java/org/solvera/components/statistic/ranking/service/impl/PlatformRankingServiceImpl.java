// Stand-in for the Solvera platform library: the portal's rankings, read from the courses, learning records and organizations.
package org.solvera.components.statistic.ranking.service.impl;

import java.util.List;

import org.solvera.components.statistic.ranking.bean.CourseRankingBean;
import org.solvera.components.statistic.ranking.bean.RankingQueryBean;
import org.solvera.components.statistic.ranking.bean.StudyHoursRankingBean;
import org.solvera.components.statistic.ranking.dao.IRankingDao;
import org.solvera.components.statistic.ranking.service.IPlatformRankingService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.statistic.ranking.service.impl.PlatformRankingServiceImpl")
public class PlatformRankingServiceImpl implements IPlatformRankingService {

	@Autowired
	private IRankingDao rankingDao;

	@Override
	public List<CourseRankingBean> courseRanking(RankingQueryBean query) {
		return rankingDao.findCourseRankingByPage(query);
	}

	@Override
	public List<StudyHoursRankingBean> userStudyHoursRanking(RankingQueryBean query) {
		return rankingDao.findUserStudyHoursRankingByPage(query);
	}

	@Override
	public List<StudyHoursRankingBean> orgStudyHoursRanking(RankingQueryBean query) {
		return rankingDao.findOrgStudyHoursRankingByPage(query);
	}
}
