// Stand-in for the Solvera platform library: table info_information.
package org.solvera.components.information.information.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.solvera.components.information.information.bean.InformationBean;
import org.solvera.components.information.information.bean.InformationQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IInformationDao {

	@Select("<script>SELECT i.* FROM info_information i <where>"
			+ "<if test='queryPublishState != null and queryPublishState != \"\"'>AND i.publish_state = #{queryPublishState}</if>"
			+ "<if test='queryClassifyId != null and queryClassifyId != \"\"'>AND i.classify_id IN (SELECT c.classify_id FROM gt_classify c"
			+ " WHERE CONCAT('/', c.tree_path, '/') LIKE CONCAT('%/', #{queryClassifyId}, '/%'))</if>"
			+ "</where> ORDER BY i.publish_time DESC</script>")
	List<InformationBean> findInformationByPage(InformationQuery query);

	@Select("SELECT * FROM info_information WHERE information_id = #{informationId}")
	InformationBean findInformationById(String informationId);
}
