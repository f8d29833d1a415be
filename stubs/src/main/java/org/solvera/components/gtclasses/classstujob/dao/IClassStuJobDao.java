// Stand-in for the Solvera platform library: table gc_class_stu_job.
package org.solvera.components.gtclasses.classstujob.dao;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.gtclasses.classstujob.bean.ClassStuJobBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IClassStuJobDao {

	@Select("SELECT * FROM gc_class_stu_job WHERE homework_id = #{homeworkId} AND stu_id = #{stuId}")
	ClassStuJobBean findStuJob(@Param("homeworkId") String homeworkId, @Param("stuId") String stuId);

	@Insert("INSERT INTO gc_class_stu_job (stu_job_id, homework_id, stu_id, stu_name, homework_state, submit_time, att_id, att_name)"
			+ " VALUES (#{stuJobId}, #{homeworkId}, #{stuId}, #{stuName}, #{homeworkState}, #{submitTime}, #{attId}, #{attName})")
	void addStuJob(ClassStuJobBean stuJob);

	@Update("UPDATE gc_class_stu_job SET stu_name = #{stuName}, homework_state = #{homeworkState}, submit_time = #{submitTime},"
			+ " att_id = #{attId}, att_name = #{attName} WHERE stu_job_id = #{stuJobId}")
	int updateStuJob(ClassStuJobBean stuJob);
}
