// Stand-in for the Solvera platform library: table gc_class_stu_job.
package org.solvera.components.gtclasses.classstujob.dao;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.gtclasses.classstujob.bean.ClassStuJobBean;
import org.solvera.components.gtclasses.classstujob.bean.ClassStuJobQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IClassStuJobDao {

	@Select("SELECT j.*, j.stu_job_id AS id FROM gc_class_stu_job j WHERE homework_id = #{homeworkId} AND stu_id = #{stuId}")
	ClassStuJobBean findStuJob(@Param("homeworkId") String homeworkId, @Param("stuId") String stuId);

	@Select("SELECT j.*, j.stu_job_id AS id FROM gc_class_stu_job j WHERE stu_job_id = #{id}")
	ClassStuJobBean findClassStuJobById(String id);

	@Select("SELECT j.*, j.stu_job_id AS id FROM gc_class_stu_job j WHERE homework_id = #{queryHomeworkId} ORDER BY submit_time DESC, stu_job_id")
	List<ClassStuJobBean> findClassStuJobByPage(ClassStuJobQuery query);

	@Insert("INSERT INTO gc_class_stu_job (stu_job_id, homework_id, stu_id, stu_name, homework_state, submit_time, att_id, att_name)"
			+ " VALUES (#{id}, #{homeworkId}, #{stuId}, #{stuName}, #{homeworkState}, #{submitTime}, #{attId}, #{attName})")
	void addStuJob(ClassStuJobBean stuJob);

	@Update("<script>UPDATE gc_class_stu_job <set>"
			+ "<if test='stuName != null'>stu_name = #{stuName},</if>"
			+ "<if test='homeworkState != null'>homework_state = #{homeworkState},</if>"
			+ "<if test='submitTime != null'>submit_time = #{submitTime},</if>"
			+ "<if test='attId != null'>att_id = #{attId}, att_name = #{attName},</if>"
			+ "<if test='comment != null'>comment = #{comment},</if>"
			+ "<if test='score != null'>score = #{score},</if>"
			+ "</set> WHERE stu_job_id = #{id}</script>")
	int updateStuJob(ClassStuJobBean stuJob);
}
