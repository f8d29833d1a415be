// Stand-in for the Solvera platform library: tables swb_user and swb_dict.
package org.solvera.components.securityworkbench.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.bean.SwbUserQuery;
import org.solvera.components.securityworkbench.dict.bean.dto.DictDto;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ISwbDao {

	@Select("<script>SELECT * FROM swb_user <where>"
			+ "<if test='queryUserName != null'>user_name = #{queryUserName}</if>"
			+ "</where> ORDER BY user_name</script>")
	List<SwbUserEntity> findSwbUserList(SwbUserQuery query);

	@Select("SELECT * FROM swb_user WHERE swb_user_id = #{swbUserId}")
	SwbUserEntity findSwbUserById(String swbUserId);

	@Update("<script>UPDATE swb_user <set>"
			+ "<if test='userName != null'>user_name = #{userName},</if>"
			+ "<if test='displayName != null'>display_name = #{displayName},</if>"
			+ "<if test='password != null'>password = #{password},</if>"
			+ "<if test='mobilePhone != null'>mobile_phone = #{mobilePhone},</if>"
			+ "<if test='activeState != null'>active_state = #{activeState},</if>"
			+ "<if test='headPhoneId != null'>head_phone_id = #{headPhoneId},</if>"
			+ "<if test='openId != null'>open_id = #{openId},</if>"
			+ "<if test='unionId != null'>union_id = #{unionId},</if>"
			+ "</set> WHERE swb_user_id = #{swbUserId}</script>")
	int updateSwbUser(SwbUserEntity swbUser);

	@Select("SELECT * FROM swb_dict WHERE dict_code = #{dictCode} ORDER BY order_num")
	List<DictDto> findDictListByCode(String dictCode);
}
