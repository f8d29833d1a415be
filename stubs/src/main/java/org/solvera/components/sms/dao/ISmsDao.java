// Stand-in for the Solvera platform library: tables sms_captcha and sms_message.
package org.solvera.components.sms.dao;

import java.util.Date;
import java.util.Map;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ISmsDao {

	@Insert("INSERT INTO sms_captcha (captcha_id, mobile_phone, captcha_type, captcha, create_time, validate_state)"
			+ " VALUES (#{id}, #{phone}, #{type}, #{captcha}, #{time}, 0)")
	void addCaptcha(@Param("id") String id, @Param("phone") String phone, @Param("type") String type,
			@Param("captcha") String captcha, @Param("time") Date time);

	/** the newest captcha of a phone and type (of any type where type is null): captcha_id, captcha, create_time, validate_state */
	@Select("<script>SELECT captcha_id, captcha, create_time, validate_state FROM sms_captcha WHERE mobile_phone = #{phone}"
			+ "<if test='type != null'> AND captcha_type = #{type}</if> ORDER BY create_time DESC LIMIT 1</script>")
	Map<String, Object> findLastCaptcha(@Param("phone") String phone, @Param("type") String type);

	@Update("UPDATE sms_captcha SET validate_state = 1 WHERE captcha_id = #{id}")
	void validateCaptcha(String id);

	@Insert("INSERT INTO sms_message (sms_id, mobile_phone, sms_type, content, create_time)"
			+ " VALUES (#{id}, #{phone}, #{type}, #{content}, #{time})")
	void addMessage(@Param("id") String id, @Param("phone") String phone, @Param("type") String type,
			@Param("content") String content, @Param("time") Date time);
}
