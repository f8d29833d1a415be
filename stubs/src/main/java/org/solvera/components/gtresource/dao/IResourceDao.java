// Stand-in for the Solvera platform library: tables res_resource_info, res_mult_media_config, res_user_play_progress, res_aicc_au and res_aicc_data.
package org.solvera.components.gtresource.dao;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.gtresource.aicc.entity.AiccAuSysInfoEntity;
import org.solvera.components.gtresource.resource.bean.ResourceInfoDto;
import org.solvera.components.gtresource.userplayprogress.bean.PlayProgressQuery;
import org.solvera.components.gtresource.userplayprogress.bean.UserPlayProgressBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IResourceDao {

	@Select("SELECT r.*, c.mult_media_config_code AS \"mediaConfigBean.multMediaConfigCode\","
			+ " c.mult_media_config_parameter AS \"mediaConfigBean.multMediaConfigParameter\" FROM res_resource_info r"
			+ " LEFT JOIN res_mult_media_config c ON c.mult_media_config_id = r.mult_media_config_id WHERE r.resource_id = #{resourceId}")
	ResourceInfoDto findMediaResourceInfoById(String resourceId);

	@Select("SELECT * FROM res_user_play_progress WHERE user_id = #{userId} AND resource_id = #{resourceId}")
	UserPlayProgressBean findPlayProgress(PlayProgressQuery query);

	@Insert("MERGE INTO res_user_play_progress (user_id, resource_id, last_play_time, edit_time) KEY (user_id, resource_id)"
			+ " VALUES (#{userId}, #{resourceId}, #{lastPlayTime}, #{editTime})")
	void savePlayProgress(UserPlayProgressBean progress);

	@Select("SELECT * FROM res_aicc_au WHERE resource_id = #{resourceId} ORDER BY order_num, au_system_id")
	List<AiccAuSysInfoEntity> findAiccAuByResourceId(String resourceId);

	@Select("SELECT aicc_data FROM res_aicc_data WHERE user_id = #{userId} AND resource_id = #{resourceId}")
	String findAiccData(@Param("userId") String userId, @Param("resourceId") String resourceId);

	@Insert("MERGE INTO res_aicc_data (user_id, resource_id, aicc_data, edit_time) KEY (user_id, resource_id)"
			+ " VALUES (#{userId}, #{resourceId}, #{aiccData}, CURRENT_TIMESTAMP)")
	void saveAiccData(@Param("userId") String userId, @Param("resourceId") String resourceId, @Param("aiccData") String aiccData);
}
