// Stand-in for the Solvera platform library: table ci_courseware_progress.
package org.solvera.components.courseinfo.dao;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.courseinfo.playprogress.bean.CoursewareProgressBean;
import org.solvera.components.courseinfo.playprogress.bean.CoursewareProgressQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ICoursewareProgressDao {

	@Select("SELECT * FROM ci_courseware_progress WHERE user_id = #{userId} AND courseware_id = #{coursewareId}")
	CoursewareProgressBean findCurrentPlayProgress(CoursewareProgressQuery query);

	@Insert("INSERT INTO ci_courseware_progress (user_id, courseware_id, last_play_progress, edit_time)"
			+ " VALUES (#{userId}, #{coursewareId}, #{lastPlayProgress}, #{editTime})")
	void addCoursewareProgress(CoursewareProgressBean progress);

	@Update("UPDATE ci_courseware_progress SET last_play_progress = #{lastPlayProgress}, edit_time = #{editTime}"
			+ " WHERE user_id = #{userId} AND courseware_id = #{coursewareId}")
	void updateCoursewareProgress(CoursewareProgressBean progress);
}
