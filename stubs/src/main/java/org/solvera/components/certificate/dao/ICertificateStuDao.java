// Stand-in for the Solvera platform library: table cert_stu, the certificates given to users, and their classifications.
package org.solvera.components.certificate.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.solvera.components.certificate.classification.bean.ClassifyCertificateQuery;
import org.solvera.components.certificate.stu.bean.CertificateStuBean;
import org.solvera.components.certificate.stu.bean.CertificateStuQuery;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ICertificateStuDao {

	String SELECT = "SELECT c.*, b.class_info_name AS class_name FROM cert_stu c LEFT JOIN gc_class_basic b ON b.class_id = c.class_id";

	@Select("SELECT COUNT(*) FROM cert_stu WHERE user_id = #{userId}")
	int countUserCertificateNum(String userId);

	@Select("<script>" + SELECT + "<where><if test='queryUserId != null'>c.user_id = #{queryUserId}</if></where>"
			+ " ORDER BY c.issue_time DESC, c.certificate_stu_id</script>")
	List<CertificateStuBean> findCertificateStuByPage(CertificateStuQuery query);

	@Select(SELECT + " WHERE c.certificate_stu_id = #{certificateStuId}")
	CertificateStuBean findCertificateStuById(String certificateStuId);

	@Select("SELECT k.* FROM gt_classify k JOIN cert_stu c ON c.classify_id = k.classify_id WHERE c.certificate_stu_id = #{queryCertificateStuId}")
	ClassifyDto findCertificateClassify(ClassifyCertificateQuery query);
}
