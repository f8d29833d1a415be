// Stand-in for the Solvera platform library: tables ci_course, ci_course_classify, ci_course_teacher and ci_course_label.
package org.solvera.components.courseinfo.dao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.courseinfo.classification.entity.Classification;
import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.course.bean.CourseQuery;
import org.solvera.components.courseinfo.course.entity.Course;
import org.solvera.components.courseinfo.courseteacher.bean.CourseTeacherBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ICourseDao {

	@Select("SELECT * FROM ci_course WHERE course_id = #{courseId}")
	CourseBean findCourseById(String courseId);

	/** a page of the courses the query asks for; learnState for userId where set; relatedCourseId: courses sharing a classification with it */
	@Select("<script>SELECT c.*<if test='userId != null'>, (SELECT MAX(1) FROM ci_learninfo_user l"
			+ " WHERE l.course_id = c.course_id AND l.user_id = #{userId}) AS learn_state</if> FROM ci_course c <where>"
			+ "<if test='query.queryCourseType != null and query.queryCourseType != \"\"'> AND c.course_type = #{query.queryCourseType}</if>"
			+ "<if test='query.queryPublishState != null'> AND c.publish_state = #{query.queryPublishState}</if>"
			+ "<if test='query.queryActiveState != null'> AND c.active_state = #{query.queryActiveState}</if>"
			+ "<if test='query.courseIds != null'> AND c.course_id IN"
			+ "<foreach collection='query.courseIds' item='id' open='(' separator=',' close=')'>#{id}</foreach></if>"
			+ "<choose><when test='query.queryClassifyIds != null and query.queryClassifyIds.length gt 0'>"
			+ " AND c.course_id IN (SELECT course_id FROM ci_course_classify WHERE classify_id IN"
			+ "<foreach collection='query.queryClassifyIds' item='id' open='(' separator=',' close=')'>#{id}</foreach>)</when>"
			+ "<when test='query.queryClassifyId != null and query.queryClassifyId != \"\"'>"
			+ " AND c.course_id IN (SELECT course_id FROM ci_course_classify WHERE classify_id = #{query.queryClassifyId})</when></choose>"
			+ "<if test='query.queryCourseName != null and query.queryCourseName != \"\"'>"
			+ " AND c.course_name LIKE CONCAT('%', #{query.queryCourseName}, '%')</if>"
			+ "<if test='query.queryTeacherId != null and query.queryTeacherId != \"\"'>"
			+ " AND c.course_id IN (SELECT course_id FROM ci_course_teacher WHERE teacher_id = #{query.queryTeacherId})</if>"
			+ "<if test='query.queryYear != null'> AND YEAR(c.create_time) = #{query.queryYear}</if>"
			+ "<if test='query.queryLabelId != null and query.queryLabelId != \"\"'>"
			+ " AND c.course_id IN (SELECT course_id FROM ci_course_label WHERE label_id = #{query.queryLabelId})</if>"
			+ "<if test='query.queryLabelCode != null and query.queryLabelCode != \"\"'> AND c.course_id IN (SELECT cl.course_id"
			+ " FROM ci_course_label cl JOIN gt_label lb ON lb.label_id = cl.label_id WHERE lb.label_code = #{query.queryLabelCode})</if>"
			+ "<if test='relatedCourseId != null'> AND c.course_id != #{relatedCourseId} AND c.course_id IN (SELECT course_id"
			+ " FROM ci_course_classify WHERE classify_id IN (SELECT classify_id FROM ci_course_classify WHERE course_id = #{relatedCourseId}))</if>"
			+ "</where> ORDER BY <choose><when test='query.hotNews == 1'>c.click_number DESC, </when>"
			+ "<when test='query.hotNews == 2'>c.create_time DESC, </when></choose>c.order_num, c.create_time DESC, c.course_id</script>")
	List<CourseBean> findCourseByPage(@Param("query") CourseQuery query, @Param("userId") String userId,
			@Param("relatedCourseId") String relatedCourseId);

	/** the years courses were made in, the latest first; of courses with the label where labelId is set */
	@Select("<script>SELECT DISTINCT YEAR(c.create_time) AS course_year FROM ci_course c"
			+ " WHERE c.publish_state = 1 AND c.active_state = 1 AND c.create_time IS NOT NULL"
			+ "<if test='labelId != null'> AND c.course_id IN (SELECT course_id FROM ci_course_label WHERE label_id = #{labelId})</if>"
			+ " ORDER BY course_year DESC</script>")
	List<String> findListYear(@Param("labelId") String labelId);

	@Update("UPDATE ci_course SET click_number = COALESCE(click_number, 0) + CAST(#{clickNumber} AS INT) WHERE course_id = #{entityId}")
	void addCoursePv(Map<String, String> notice);

	@Select("SELECT * FROM ci_course_classify WHERE course_id = #{courseId} ORDER BY classify_id")
	List<Classification> findClassificationByCourseId(String courseId);

	@Select("<script>SELECT COUNT(DISTINCT course_id) FROM ci_course_classify WHERE classify_id IN"
			+ "<foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
	Integer countCourseByClassifyIds(String[] classifyIds);

	@Select("SELECT course_id, teacher_id FROM ci_course_teacher WHERE course_id = #{courseId} ORDER BY order_num, teacher_id")
	List<CourseTeacherBean> findCourseTeacherByCourseId(String courseId);

	/** the teachers of published courses, of courses with the label where labelId is set */
	@Select("<script>SELECT DISTINCT t.teacher_id, t.teacher_name FROM ci_course_teacher ct"
			+ " JOIN gt_teacher t ON t.teacher_id = ct.teacher_id JOIN ci_course c ON c.course_id = ct.course_id"
			+ " WHERE c.publish_state = 1 AND c.active_state = 1"
			+ "<if test='labelId != null'> AND c.course_id IN (SELECT course_id FROM ci_course_label WHERE label_id = #{labelId})</if>"
			+ " ORDER BY t.teacher_name, t.teacher_id</script>")
	List<CourseTeacherBean> findTeacherList(@Param("labelId") String labelId);

	@Update("<script>UPDATE ci_course <set>"
			+ "<if test='courseName != null'>course_name = #{courseName},</if>"
			+ "<if test='defaultImageId != null'>default_image_id = #{defaultImageId},</if>"
			+ "</set> WHERE course_id = #{courseId}</script>")
	void updateCourse(Course course);
}
