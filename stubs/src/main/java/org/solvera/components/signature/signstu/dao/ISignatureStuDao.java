// Stand-in for the Solvera platform library: table sign_stu.
package org.solvera.components.signature.signstu.dao;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.signature.signstu.bean.SignatureStuBean;
import org.solvera.components.signature.signstu.bean.SignatureStuQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ISignatureStuDao {

	@Insert("INSERT INTO sign_stu (sign_stu_id, rule_id, stu_id, signin_date, signin_time, signin_desc, signin_attr_group_id)"
			+ " VALUES (#{signStuId}, #{ruleId}, #{stuId}, #{signinDate}, #{signinTime}, #{signinDesc}, #{signinAttrGroupId})")
	void addSignatureStu(SignatureStuBean signStu);

	@Select("SELECT s.* FROM sign_stu s JOIN sign_rule r ON r.rule_id = s.rule_id WHERE r.application_code = #{queryOrgId}"
			+ " AND s.stu_id = #{queryUserId} AND s.signin_date = CAST(#{querySignDate} AS DATE) ORDER BY s.signin_time DESC")
	List<SignatureStuBean> findStuSingleDaySign(SignatureStuQuery query);
}
