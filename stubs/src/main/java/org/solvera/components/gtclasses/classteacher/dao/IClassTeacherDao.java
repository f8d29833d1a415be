// Stand-in for the Solvera platform library: table gc_class_teacher, with the teachers' names from gt_teacher.
package org.solvera.components.gtclasses.classteacher.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherBean;
import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IClassTeacherDao {

	@Select("<script>SELECT ct.class_id, ct.teacher_id, t.teacher_name, t.teacher_head_photo AS teacher_photo,"
			+ " t.description AS teacher_desc FROM gc_class_teacher ct LEFT JOIN gt_teacher t ON t.teacher_id = ct.teacher_id <where>"
			+ "<if test='queryClassId != null'>AND ct.class_id = #{queryClassId}</if>"
			+ "<if test='queryTeacherId != null'>AND ct.teacher_id = #{queryTeacherId}</if>"
			+ "</where> ORDER BY ct.class_id, ct.teacher_id</script>")
	List<ClassTeacherBean> findClassTeacherByPage(ClassTeacherQuery query);

	@Select("SELECT teacher_id FROM gc_class_teacher WHERE class_id = #{classId} ORDER BY teacher_id")
	List<String> findTeacherIdsByClass(String classId);
}
