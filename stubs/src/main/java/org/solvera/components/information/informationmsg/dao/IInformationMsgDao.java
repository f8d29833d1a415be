// Stand-in for the Solvera platform library: table info_msg.
package org.solvera.components.information.informationmsg.dao;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.information.informationmsg.bean.InformationMsgBean;
import org.solvera.components.information.informationmsg.bean.InformationMsgQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IInformationMsgDao {

	@Insert("INSERT INTO info_msg (msg_id, information_id, msg_content, msg_state, msg_time, msg_user, msg_user_name)"
			+ " VALUES (#{msgId}, #{informationId}, #{msgContent}, #{msgState}, #{msgTime}, #{msgUser}, #{msgUserName})")
	int addInformationMsg(InformationMsgBean msg);

	@Select("SELECT * FROM info_msg WHERE msg_id = #{msgId}")
	InformationMsgBean findInformationMsgById(String msgId);

	@Delete("<script>DELETE FROM info_msg WHERE msg_id IN "
			+ "<foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
	int deleteInformationMsg(String[] msgIds);

	@Select("<script>SELECT m.*, a.user_name, u.nick_name, u.name, u.head_photo FROM info_msg m"
			+ " LEFT JOIN ui_base_user u ON u.user_id = m.msg_user LEFT JOIN ui_account a ON a.account_id = u.account_id"
			+ " WHERE m.information_id = #{queryInformationId}"
			+ "<if test='queryMsgState != null and queryMsgState != \"\"'> AND m.msg_state = #{queryMsgState}</if>"
			+ "<if test='isAdmin != null and isAdmin == 0'> AND (m.msg_state = 1"
			+ "<if test='queryUserId != null'> OR m.msg_user = #{queryUserId}</if>)</if>"
			+ " ORDER BY m.msg_time DESC</script>")
	List<InformationMsgBean> findInformationMsgByPage(InformationMsgQuery query);
}
