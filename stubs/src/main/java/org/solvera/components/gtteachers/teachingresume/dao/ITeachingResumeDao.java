// Stand-in for the Solvera platform library: table gt_teaching_resume.
package org.solvera.components.gtteachers.teachingresume.dao;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.gtteachers.teachingresume.bean.TeachingResumeBean;
import org.solvera.components.gtteachers.teachingresume.bean.TeachingResumeQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ITeachingResumeDao {

	@Select("SELECT * FROM gt_teaching_resume WHERE teacher_id = #{queryTeacherId} ORDER BY begin_time DESC")
	List<TeachingResumeBean> findTeachingResumeByPage(TeachingResumeQuery query);

	@Insert("INSERT INTO gt_teaching_resume (resume_id, teacher_id, begin_time, end_time, resume_content, modify_time)"
			+ " VALUES (#{resumeId}, #{teacherId}, #{beginTime}, #{endTime}, #{resumeContent}, #{modifyTime})")
	int addTeachingResume(TeachingResumeBean resume);

	@Update("UPDATE gt_teaching_resume SET begin_time = #{beginTime}, end_time = #{endTime},"
			+ " resume_content = #{resumeContent}, modify_time = #{modifyTime} WHERE resume_id = #{resumeId}")
	int updateTeachingResume(TeachingResumeBean resume);

	@Select("SELECT * FROM gt_teaching_resume WHERE resume_id = #{resumeId}")
	TeachingResumeBean findTeachingResumeById(String resumeId);

	@Delete("<script>DELETE FROM gt_teaching_resume WHERE resume_id IN "
			+ "<foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
	int deleteTeachingResume(String[] ids);
}
