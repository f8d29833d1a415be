// Stand-in for the Solvera platform library: table gc_learn_resource.
package org.solvera.components.gtclasses.learnresource.dao;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IClassLearnResourceDao {

	@Select("<script>SELECT * FROM gc_learn_resource <where><if test='queryClassId != null'>class_id = #{queryClassId}</if></where>"
			+ " ORDER BY upload_time DESC, resource_id</script>")
	List<ClassLearnResourceBean> findClassLearnResourceByPage(ClassLearnResourceQuery query);

	@Select("SELECT * FROM gc_learn_resource WHERE resource_id = #{resourceId}")
	ClassLearnResourceBean findClassLearnResourceById(String resourceId);

	@Insert("INSERT INTO gc_learn_resource (resource_id, class_id, resource_name, res_attr_id, res_attr_size, res_attr_suf, upload_time,"
			+ " upload_user) VALUES (#{resourceId}, #{classId}, #{resourceName}, #{resAttrId}, #{resAttrSize}, #{resAttrSuf},"
			+ " #{uploadTime}, #{uploadUser})")
	void addClassLearnResource(ClassLearnResourceBean resource);

	@Update("<script>UPDATE gc_learn_resource <set>"
			+ "<if test='resourceName != null'>resource_name = #{resourceName},</if>"
			+ "<if test='resAttrId != null'>res_attr_id = #{resAttrId}, res_attr_size = #{resAttrSize}, res_attr_suf = #{resAttrSuf},</if>"
			+ "<if test='uploadTime != null'>upload_time = #{uploadTime},</if>"
			+ "<if test='uploadUser != null'>upload_user = #{uploadUser},</if>"
			+ "</set> WHERE resource_id = #{resourceId}</script>")
	int updateClassLearnResource(ClassLearnResourceBean resource);

	@Delete("<script>DELETE FROM gc_learn_resource WHERE resource_id IN "
			+ "<foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
	int deleteClassLearnResource(String[] resourceIds);
}
