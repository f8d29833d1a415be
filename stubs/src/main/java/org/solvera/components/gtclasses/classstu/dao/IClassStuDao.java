// Stand-in for the Solvera platform library: table gc_class_stu.
package org.solvera.components.gtclasses.classstu.dao;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.certificate.stu.bean.CertificateStuBean;
import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.gtclasses.classstu.bean.ClassStuQuery;
import org.solvera.components.gtclasses.classstu.bean.UserCertificateQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IClassStuDao {

	@Select("<script>SELECT s.*, a.user_name, u.name, u.head_photo FROM gc_class_stu s"
			+ " LEFT JOIN ui_base_user u ON u.user_id = s.user_id LEFT JOIN ui_account a ON a.account_id = u.account_id <where>"
			+ "<if test='queryClassId != null'>AND s.class_id = #{queryClassId}</if>"
			+ "<if test='queryUserId != null'>AND s.user_id = #{queryUserId}</if>"
			+ "</where> ORDER BY s.entry_time, s.class_stu_id</script>")
	List<ClassStuBean> findClassStuList(ClassStuQuery query);

	@Insert("INSERT INTO gc_class_stu (class_stu_id, class_id, user_id, verify_state, pass_state, end_score, entry_time,"
			+ " organization_id, organization_name) VALUES (#{classStuId}, #{stu.classId}, #{userId}, #{stu.verifyState},"
			+ " #{stu.passState}, #{stu.endScore}, #{stu.entryTime}, #{stu.organizationId}, #{stu.organizationName})")
	void addClassStu(@Param("stu") ClassStuBean stu, @Param("classStuId") String classStuId, @Param("userId") String userId);

	@Select("SELECT user_id FROM gc_class_stu WHERE class_id = #{classId} ORDER BY entry_time, class_stu_id")
	List<String> findStuIdsByClass(String classId);

	@Select("SELECT user_id FROM gc_class_stu WHERE class_id = #{classId} AND verify_state = 1 ORDER BY entry_time, class_stu_id")
	List<String> findActiveStuIdsByClass(String classId);

	@Select("<script>SELECT c.*, b.class_info_name AS class_name FROM cert_stu c JOIN gc_class_basic b ON b.class_id = c.class_id"
			+ " JOIN ui_base_user u ON u.user_id = c.user_id <where><if test='queryUserId != null'>c.user_id = #{queryUserId}</if>"
			+ "<if test='queryUserName != null'> AND u.name = #{queryUserName} AND u.user_id_code = #{queryUserIdCard}</if></where>"
			+ " ORDER BY c.issue_time DESC, c.certificate_stu_id</script>")
	List<CertificateStuBean> findUserClassCertificateByPage(UserCertificateQuery query);
}
