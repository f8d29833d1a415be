// Stand-in for the Solvera platform library: table com_classify.
package org.solvera.components.commodity.dao;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.solvera.components.commodity.classify.bean.ComClassifyBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IComClassifyDao {

	/** the parentless ones (the root) first */
	@Select("SELECT * FROM com_classify ORDER BY CASE WHEN parent_id IS NULL THEN 0 ELSE 1 END, order_num, classify_id")
	List<ComClassifyBean> findClassifyList();
}
