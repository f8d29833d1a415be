// Stand-in for the Solvera platform library: table gc_class_basic, with its students, teachers and labels.
package org.solvera.components.gtclasses.classbasic.dao;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoBean;
import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IClassBasicInfoDao {

	/** stuOnly: only the classes that query.queryUserId is a student of, in verifyState where one is given */
	@Select("<script>SELECT c.*<if test='query.queryUserId != null'>, (SELECT s.verify_state FROM gc_class_stu s"
			+ " WHERE s.class_id = c.class_id AND s.user_id = #{query.queryUserId} LIMIT 1) AS user_verify_state</if>"
			+ " FROM gc_class_basic c <where>"
			+ "<if test='query.queryClassId != null and query.queryClassId != \"\"'>AND c.class_id = #{query.queryClassId}</if>"
			+ "<if test='stuOnly'>AND c.class_id IN (SELECT s.class_id FROM gc_class_stu s WHERE s.user_id = #{query.queryUserId}"
			+ "<if test='verifyState != null'> AND s.verify_state = #{verifyState}</if>)</if>"
			+ "<if test='query.teacherId != null and query.teacherId != \"\"'>AND c.class_id IN"
			+ " (SELECT t.class_id FROM gc_class_teacher t WHERE t.teacher_id = #{query.teacherId})</if>"
			+ "<if test='query.queryClassCheckState != null'>AND c.class_check_state = #{query.queryClassCheckState}</if>"
			+ "<if test='query.queryClassState != null'>AND c.class_state IN "
			+ "<foreach collection='query.queryClassState' item='s' open='(' separator=',' close=')'>#{s}</foreach></if>"
			+ "<if test='query.labelCode != null and query.labelCode != \"\"'>AND c.class_id IN (SELECT cl.class_id FROM gc_class_label cl"
			+ " JOIN gt_label l ON l.label_id = cl.label_id WHERE l.label_code = #{query.labelCode})</if>"
			+ "</where> ORDER BY c.begin_time DESC, c.class_id</script>")
	List<ClassBasicInfoBean> findClassBasicInfoByPage(@Param("query") ClassBasicInfoQuery query, @Param("stuOnly") boolean stuOnly,
			@Param("verifyState") Integer verifyState);

	@Select("SELECT * FROM gc_class_basic WHERE class_id = #{classId}")
	ClassBasicInfoBean findClassBasicInfoById(String classId);

	@Select("SELECT b.* FROM gc_class_basic b JOIN cert_stu c ON c.class_id = b.class_id WHERE c.certificate_stu_id = #{certificateStuId}")
	ClassBasicInfoBean findClassByCertificateStuId(String certificateStuId);

	@Select("SELECT COUNT(*) FROM gc_class_stu WHERE user_id = #{userId} AND verify_state = 1")
	int findMyClassNumByUser(String userId);

	@Select("<script>SELECT SUM(c.class_score) FROM gc_class_basic c JOIN gc_class_stu s ON s.class_id = c.class_id"
			+ " WHERE s.user_id = #{userId} AND s.pass_state = 1"
			+ "<if test='beginTime != null'> AND c.end_time &gt;= #{beginTime}</if>"
			+ "<if test='endTime != null'> AND c.end_time &lt;= #{endTime}</if>"
			+ "<if test='classType != null'> AND c.class_type = #{classType}</if></script>")
	Long getClassScoreByUser(@Param("userId") String userId, @Param("beginTime") Date beginTime, @Param("endTime") Date endTime,
			@Param("classType") Integer classType);

	@Update("<script>UPDATE gc_class_basic <set>"
			+ "<if test='classInfoName != null'>class_info_name = #{classInfoName},</if>"
			+ "<if test='defaultImageId != null'>default_image_id = #{defaultImageId},</if>"
			+ "</set> WHERE class_id = #{classId}</script>")
	void updateClassBasicInfo(ClassBasicInfoBean classBasicInfo);
}
