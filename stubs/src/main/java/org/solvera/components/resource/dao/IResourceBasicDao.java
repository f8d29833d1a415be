// Stand-in for the Solvera platform library: the resource library in table res_resource_info, for both versions of the component.
package org.solvera.components.resource.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.resource.basic.bean.PortalResourceQuery;
import org.solvera.components.resource.resourceadmin.bean.ResourceBasicBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IResourceBasicDao {

	String BY_ID = "SELECT * FROM res_resource_info WHERE resource_id = #{resourceId}";

	/** a page of a classification's resources (with isShowChild 1 of those below it too), the newest first for "latest" */
	@Select("<script>SELECT * FROM res_resource_info <where><if test='queryClassifyId != null and queryClassifyId != \"\"'><choose>"
			+ "<when test='isShowChild == 1'>classify_id IN (SELECT c.classify_id FROM gt_classify c JOIN gt_classify p"
			+ " ON c.tree_path = p.tree_path OR c.tree_path LIKE CONCAT(p.tree_path, '/%') WHERE p.classify_id = #{queryClassifyId})</when>"
			+ "<otherwise>classify_id = #{queryClassifyId}</otherwise></choose></if></where>"
			+ " ORDER BY <if test='queryOrderType == \"latest\"'>create_time DESC, </if>resource_id</script>")
	List<ResourceBasicBean> findPortalResourceInfoByPage(org.solvera.components.resource.resourceadmin.bean.PortalResourceQuery query);

	/** a page of the resources open to all or to the user's organization or the companies above it, the newest first */
	@Select("<script>SELECT * FROM res_resource_info WHERE (org_code IS NULL OR org_code = ''"
			+ "<if test='queryUserOrgCode != null'> OR org_code = #{queryUserOrgCode}</if>"
			+ "<if test='queryOtherUserCompanyCode != null and queryOtherUserCompanyCode.length > 0'> OR org_code IN"
			+ "<foreach collection='queryOtherUserCompanyCode' item='code' open='(' separator=',' close=')'>#{code}</foreach></if>)"
			+ "<if test='queryClassifyId != null and queryClassifyId != \"\"'> AND classify_id = #{queryClassifyId}</if>"
			+ " ORDER BY create_time DESC, resource_id</script>")
	List<org.solvera.components.resource.basic.bean.ResourceBasicBean> findOpenResourceInfoByPage(PortalResourceQuery query);

	@Select(BY_ID)
	ResourceBasicBean findResourceBasicById(String resourceId);

	@Select(BY_ID)
	org.solvera.components.resource.basic.bean.ResourceBasicBean findBasicResourceById(String resourceId);

	/** sets the fields that are set */
	@Update("<script>UPDATE res_resource_info <set>"
			+ "<if test='resourceTitle != null'>resource_title = #{resourceTitle},</if>"
			+ "<if test='resourceType != null'>resource_type = #{resourceType},</if>"
			+ "<if test='classifyId != null'>classify_id = #{classifyId},</if>"
			+ "<if test='orgCode != null'>org_code = #{orgCode},</if>"
			+ "<if test='orgFileId != null'>org_file_id = #{orgFileId},</if>"
			+ "<if test='resourceSrcName != null'>resource_src_name = #{resourceSrcName},</if>"
			+ "<if test='resourceFormat != null'>resource_format = #{resourceFormat},</if>"
			+ "<if test='fileSize != null'>file_size = #{fileSize},</if>"
			+ "<if test='resourceLocation != null'>resource_location = #{resourceLocation},</if>"
			+ "<if test='canDownLoad != null'>can_download = #{canDownLoad},</if>"
			+ "<if test='downloadCount != null'>download_count = #{downloadCount},</if>"
			+ "</set> WHERE resource_id = #{resourceId}</script>")
	void updateResourceBasic(ResourceBasicBean resource);
}
