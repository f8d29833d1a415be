// Stand-in for the Solvera platform library: table gc_face_course.
package org.solvera.components.gtclasses.facecoursearrangement.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IFaceCourseArrangementDao {

	@Select("SELECT * FROM gc_face_course WHERE class_id = #{classId} ORDER BY begin_time, arrangement_id")
	List<FaceCourseArrangementBean> findFaceCourseList(String classId);
}
