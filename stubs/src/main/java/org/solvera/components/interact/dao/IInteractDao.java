// Stand-in for the Solvera platform library: tables it_instance_item and it_instance_person.
package org.solvera.components.interact.dao;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.interact.instanceitem.bean.InstanceItemBean;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceperson.bean.InstancePersonBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IInteractDao {

	@Select("<script>SELECT * FROM it_instance_item <where><if test='queryInstanceCode != null'>instance_code = #{queryInstanceCode}</if>"
			+ "</where> ORDER BY instance_id, item_id</script>")
	List<InstanceItemBean> findInstanceItemList(InstanceItemQuery query);

	@Select("<script>SELECT COUNT(*) FROM it_instance_item i JOIN it_instance_person p ON p.instance_id = i.instance_id"
			+ " AND p.person_id = #{queryUserId}<if test='queryItemState != null and queryItemState.length > 0'> WHERE i.item_state IN "
			+ "<foreach collection='queryItemState' item='s' open='(' separator=',' close=')'>#{s}</foreach></if></script>")
	int countUserInstanceItem(InstanceItemQuery query);

	@Select("SELECT * FROM it_instance_person WHERE instance_id = #{instanceId} ORDER BY person_id")
	List<InstancePersonBean> findInstancePersonList(String instanceId);

	/** a person already there is kept */
	@Insert("INSERT IGNORE INTO it_instance_person (instance_id, person_id) VALUES (#{instanceId}, #{personId})")
	void addInstancePerson(InstancePersonBean person);

	@Delete("<script>DELETE FROM it_instance_person WHERE instance_id = #{instanceId} AND person_id IN "
			+ "<foreach collection='personIds' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
	int deleteInstancePerson(@Param("personIds") String[] personIds, @Param("instanceId") String instanceId);
}
