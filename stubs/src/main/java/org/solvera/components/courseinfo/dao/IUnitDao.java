// Stand-in for the Solvera platform library: tables ci_unit, ci_courseware and ci_unit_exam.
package org.solvera.components.courseinfo.dao;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.courseinfo.courseware.bean.CoursewareBean;
import org.solvera.components.courseinfo.unit.bean.UnitQuery;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unitexam.bean.UnitExamBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IUnitDao {

	/** a course's units in order; of those shown on the client queryShowClient where set */
	@Select("<script>SELECT * FROM ci_unit WHERE course_id = #{queryCourseId}"
			+ "<if test='queryShowClient != null and queryShowClient != \"\"'> AND (show_client IS NULL OR show_client = ''"
			+ " OR CONCAT(',', show_client, ',') LIKE CONCAT('%,', #{queryShowClient}, ',%'))</if>"
			+ " ORDER BY order_num, unit_id</script>")
	List<Unit> listUnit(UnitQuery query);

	@Select("SELECT * FROM ci_courseware WHERE courseware_id = #{coursewareId}")
	CoursewareBean findCoursewareById(String coursewareId);

	@Select("SELECT * FROM ci_unit_exam WHERE unit_exam_id = #{unitExamId}")
	UnitExamBean findUnitExamById(String unitExamId);

	@Select("SELECT * FROM ci_unit WHERE unit_id = #{unitId}")
	Unit getUnitById(String unitId);

	@Select("SELECT e.* FROM ci_unit u JOIN ci_unit_exam e ON e.unit_exam_id = u.entity_id"
			+ " WHERE u.course_id = #{courseId} AND u.unit_type = #{unitType} ORDER BY u.order_num, u.unit_id")
	List<UnitExamBean> findUnitExamByCourse(@Param("courseId") String courseId, @Param("unitType") Integer unitType);
}
