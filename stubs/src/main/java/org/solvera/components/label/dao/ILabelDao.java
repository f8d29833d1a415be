// Stand-in for the Solvera platform library: table gt_label.
package org.solvera.components.label.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.solvera.components.label.label.bean.LabelBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface ILabelDao {

	@Select("<script>SELECT * FROM gt_label <where>"
			+ "<if test='labelId != null and labelId != \"\"'>AND label_id = #{labelId}</if>"
			+ "<if test='labelCode != null and labelCode != \"\"'>AND label_code = #{labelCode}</if>"
			+ "<if test='labelName != null and labelName != \"\"'>AND label_name = #{labelName}</if>"
			+ "<if test='labelType != null and labelType != \"\"'>AND label_type = #{labelType}</if>"
			+ "<if test='groupCode != null and groupCode != \"\"'>AND group_code = #{groupCode}</if>"
			+ "</where> ORDER BY label_code</script>")
	List<LabelBean> findLabelList(LabelBean label);
}
