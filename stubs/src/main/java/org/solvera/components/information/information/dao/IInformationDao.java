// Stand-in for the Solvera platform library: tables info_information, info_browse and info_pv.
package org.solvera.components.information.information.dao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.information.information.bean.InformationBean;
import org.solvera.components.information.information.bean.InformationBrowseBean;
import org.solvera.components.information.information.bean.InformationBrowseQuery;
import org.solvera.components.information.information.bean.InformationQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IInformationDao {

	/** ids of the classifications at or below queryClassifyId */
	String BELOW = "(SELECT c.classify_id FROM gt_classify c"
			+ " WHERE CONCAT('/', c.tree_path, '/') LIKE CONCAT('%/', #{query.queryClassifyId}, '/%'))";

	@Select("<script>SELECT i.* FROM info_information i <where>"
			+ "<if test='query.queryPublishState != null and query.queryPublishState != \"\"'>AND i.publish_state = #{query.queryPublishState}</if>"
			+ "<if test='query.queryTitle != null and query.queryTitle != \"\"'>AND i.title LIKE CONCAT('%', #{query.queryTitle}, '%')</if>"
			+ "<if test='query.labelCode != null and query.labelCode != \"\"'>AND i.label_code = #{query.labelCode}</if>"
			+ "<if test='query.queryClassifyId != null and query.queryClassifyId != \"\"'>AND i.classify_id "
			+ "<choose><when test='below'>IN " + BELOW + "</when><otherwise>= #{query.queryClassifyId}</otherwise></choose></if>"
			+ "</where> ORDER BY ${orderBy}</script>")
	List<InformationBean> findInformationByPage(@Param("query") InformationQuery query, @Param("below") boolean below,
			@Param("orderBy") String orderBy);

	@Select("SELECT * FROM info_information WHERE information_id = #{informationId}")
	InformationBean findInformationById(String informationId);

	@Select("SELECT * FROM info_information WHERE publish_state = '1' AND label_code = #{labelCode} ORDER BY publish_time DESC")
	List<InformationBean> findInforLabel(String labelCode);

	@Update("<script>UPDATE info_information <set>"
			+ "<if test='classifyId != null'>classify_id = #{classifyId},</if>"
			+ "<if test='title != null'>title = #{title},</if>"
			+ "<if test='coverImgId != null'>cover_img_id = #{coverImgId},</if>"
			+ "<if test='content != null'>content = #{content},</if>"
			+ "<if test='publishState != null'>publish_state = #{publishState},</if>"
			+ "<if test='isTop != null'>is_top = #{isTop},</if>"
			+ "<if test='browserTime != null'>browser_time = #{browserTime},</if>"
			+ "<if test='commentTime != null'>comment_time = #{commentTime},</if>"
			+ "<if test='markTime != null'>mark_time = #{markTime},</if>"
			+ "</set> WHERE information_id = #{informationId}</script>")
	int updateInformation(InformationBean information);

	@Insert("INSERT INTO info_pv (entity_id, entity_name, classify_id, classify_name, click_number, pv_time)"
			+ " VALUES (#{entityId}, #{entityName}, #{classifyId}, #{classifyName}, #{clickNumber}, CURRENT_TIMESTAMP)")
	int addInformationPv(Map<String, String> notice);

	@Select("SELECT COUNT(*) FROM info_browse WHERE information_id = #{informationId} AND information_browse_ip = #{informationBrowseIp}")
	Integer findBrowseCount(InformationBrowseQuery query);

	@Insert("INSERT INTO info_browse (information_browse_id, information_id, information_browse_ip, information_browse_time)"
			+ " VALUES (#{informationBrowseId}, #{informationId}, #{informationBrowseIp}, #{informationBrowseTime})")
	int addInformationBrowse(InformationBrowseBean browse);
}
