// Stand-in for the Solvera platform library: table gt_classify.
package org.solvera.components.gtclassify.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.solvera.components.gtclassify.classify.bean.ClassifyPo;
import org.solvera.components.gtclassify.classify.bean.ClassifyQuery;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IClassifyDao {

	/** the conditions of the query's fields but its tree path, inside <where> */
	String WHERE = "<where>"
			+ "<if test='queryClassifyId != null and queryClassifyId != \"\"'>AND classify_id = #{queryClassifyId}</if>"
			+ "<if test='queryParentId != null and queryParentId != \"\"'>AND parent_id = #{queryParentId}</if>"
			+ "<if test='queryClassifyTypeCode != null and queryClassifyTypeCode != \"\"'>AND classify_type_code = #{queryClassifyTypeCode}</if>"
			+ "<if test='queryClassifyIsHot != null'>AND is_hot = #{queryClassifyIsHot}</if>"
			+ "<if test='queryClassifyLevel != null'>AND classify_level &lt;= #{queryClassifyLevel}</if>";

	String ORDER = " ORDER BY classify_level, order_num, classify_name";

	@Select("<script>SELECT * FROM gt_classify" + WHERE + "</where>" + ORDER + "</script>")
	List<ClassifyDto> findClassifyList(ClassifyQuery query);

	/** the same, paged */
	@Select("<script>SELECT * FROM gt_classify" + WHERE + "</where>" + ORDER + "</script>")
	List<ClassifyDto> findClassifyByPage(ClassifyQuery query);

	/** the classifications whose tree path starts with the query's tree path: a subtree */
	@Select("<script>SELECT * FROM gt_classify" + WHERE
			+ "<if test='queryTreePath != null and queryTreePath != \"\"'>AND (tree_path = #{queryTreePath} OR tree_path LIKE CONCAT(#{queryTreePath}, '/%'))</if></where>" + ORDER + "</script>")
	List<ClassifyDto> findSubtree(ClassifyQuery query);

	/** the classifications whose tree path holds the query's tree path (whole ids) */
	@Select("<script>SELECT * FROM gt_classify" + WHERE
			+ "<if test='queryTreePath != null and queryTreePath != \"\"'>AND CONCAT('/', tree_path, '/') LIKE CONCAT('%/', #{queryTreePath}, '/%')</if></where>" + ORDER + "</script>")
	List<ClassifyDto> findByTreePath(ClassifyQuery query);

	@Select("<script>SELECT * FROM gt_classify WHERE classify_code = #{classifyCode}"
			+ "<if test='classifyTypeCode != null'> AND classify_type_code = #{classifyTypeCode}</if> LIMIT 1</script>")
	ClassifyDto findClassifyByCode(ClassifyPo classify);
}
