// Stand-in for the Solvera platform library: tables res_resource_info (the resource library too), res_mult_media_config, res_user_play_progress, res_aicc_au and res_aicc_data.
package org.solvera.components.gtresource.dao;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.gtresource.aicc.entity.AiccAuSysInfoEntity;
import org.solvera.components.gtresource.resource.bean.ResourceInfoDto;
import org.solvera.components.gtresource.resource.bean.ResourceQuery;
import org.solvera.components.gtresource.resource.entity.ResourceInfo;
import org.solvera.components.gtresource.userplayprogress.bean.PlayProgressQuery;
import org.solvera.components.gtresource.userplayprogress.bean.UserPlayProgressBean;
import org.solvera.components.gtresource.userresource.bean.UserResourceQuery;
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

	/** a page of a classification's resources (of all where classifyId is not set), the newest first */
	@Select("<script>SELECT * FROM res_resource_info<if test='classifyId != null and classifyId != \"\"'> WHERE classify_id = #{classifyId}</if>"
			+ " ORDER BY create_time DESC, resource_id</script>")
	List<ResourceInfo> portalListResourceInfoByPage(ResourceQuery query);

	@Update("UPDATE res_resource_info SET download_count = COALESCE(download_count, 0) + 1 WHERE resource_id = #{resourceId}")
	void updateDownloadCount(String resourceId);

	/** a page of the resources the user played, the latest played first */
	@Select("SELECT r.* FROM res_user_play_progress p JOIN res_resource_info r ON r.resource_id = p.resource_id"
			+ " WHERE p.user_id = #{userId} ORDER BY p.edit_time DESC, r.resource_id")
	List<ResourceInfo> findResourceByUserByPage(UserResourceQuery query);
}
