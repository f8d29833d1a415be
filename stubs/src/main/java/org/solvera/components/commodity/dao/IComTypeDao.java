// Stand-in for the Solvera platform library: tables com_type and com_type_attr.
package org.solvera.components.commodity.dao;

import java.util.List;

import org.apache.ibatis.annotations.Many;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.commodity.comtype.bean.ComTypeBean;
import org.solvera.components.commodity.comtype.bean.TypeAttrBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IComTypeDao {

	@Select("SELECT t.* FROM com_type t JOIN com_classify c ON c.type_id = t.type_id WHERE c.classify_id = #{classifyId}")
	@Results({ @Result(property = "typeId", column = "type_id", id = true),
			@Result(property = "attrList", column = "type_id", many = @Many(select = "findTypeAttrList")) })
	ComTypeBean findComTypeByClassifyId(String classifyId);

	@Select("SELECT * FROM com_type_attr WHERE type_id = #{typeId} ORDER BY order_num, attr_id")
	List<TypeAttrBean> findTypeAttrList(String typeId);
}
