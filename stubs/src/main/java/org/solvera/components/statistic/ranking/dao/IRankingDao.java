// Stand-in for the Solvera platform library: rankings read from the courses (ci_course, ci_user_course), the learning
// records (ci_learninfo), the users and the organizations' members.
package org.solvera.components.statistic.ranking.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.solvera.components.statistic.ranking.bean.CourseRankingBean;
import org.solvera.components.statistic.ranking.bean.RankingQueryBean;
import org.solvera.components.statistic.ranking.bean.StudyHoursRankingBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IRankingDao {

	@Select("SELECT c.course_id, c.course_name, COUNT(*) AS learner_num FROM ci_course c JOIN ci_user_course uc ON uc.course_id = c.course_id"
			+ " WHERE c.publish_state = 1 AND c.active_state = 1 GROUP BY c.course_id, c.course_name ORDER BY learner_num DESC, c.course_id")
	List<CourseRankingBean> findCourseRankingByPage(RankingQueryBean query);

	@Select("SELECT u.user_id, a.user_name, u.nick_name, u.name, ROUND(SUM(l.learn_time) / 3600.0, 2) AS study_hours FROM ci_learninfo l"
			+ " JOIN ui_base_user u ON u.user_id = l.user_id JOIN ui_account a ON a.account_id = u.account_id"
			+ " GROUP BY u.user_id, a.user_name, u.nick_name, u.name HAVING SUM(l.learn_time) > 0 ORDER BY study_hours DESC, u.user_id")
	List<StudyHoursRankingBean> findUserStudyHoursRankingByPage(RankingQueryBean query);

	@Select("SELECT o.organization_id, o.organization_name AS name, ROUND(SUM(l.learn_time) / 3600.0, 2) AS study_hours FROM ci_learninfo l"
			+ " JOIN org_user ou ON ou.user_id = l.user_id JOIN org_organization o ON o.organization_id = ou.organization_id"
			+ " GROUP BY o.organization_id, o.organization_name HAVING SUM(l.learn_time) > 0 ORDER BY study_hours DESC, o.organization_id")
	List<StudyHoursRankingBean> findOrgStudyHoursRankingByPage(RankingQueryBean query);
}
