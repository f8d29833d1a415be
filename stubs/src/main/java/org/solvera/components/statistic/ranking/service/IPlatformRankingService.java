// Stand-in for the Solvera platform library: the portal's rankings.
package org.solvera.components.statistic.ranking.service;

import java.util.List;

import org.solvera.components.statistic.ranking.bean.CourseRankingBean;
import org.solvera.components.statistic.ranking.bean.RankingQueryBean;
import org.solvera.components.statistic.ranking.bean.StudyHoursRankingBean;

public interface IPlatformRankingService {

	/** a page of the published courses by the number of users who chose them, the most first */
	List<CourseRankingBean> courseRanking(RankingQueryBean query);

	/** a page of the users by the hours of their learning records, the most first */
	List<StudyHoursRankingBean> userStudyHoursRanking(RankingQueryBean query);

	/** a page of the organizations by the hours of their members' learning records, the most first */
	List<StudyHoursRankingBean> orgStudyHoursRanking(RankingQueryBean query);
}
