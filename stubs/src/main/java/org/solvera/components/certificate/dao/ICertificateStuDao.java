// Stand-in for the Solvera platform library: table cert_stu, the certificates given to users.
package org.solvera.components.certificate.dao;

import org.apache.ibatis.annotations.Select;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ICertificateStuDao {

	@Select("SELECT COUNT(*) FROM cert_stu WHERE user_id = #{userId}")
	int countUserCertificateNum(String userId);
}
