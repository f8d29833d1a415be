// Stand-in for the Solvera platform library: table gt_attachment.
package org.solvera.components.gtattachment.dao;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IAttachmentDao {

	@Insert("INSERT INTO gt_attachment (attachid, attachname, attachsize, upload_time, uploaduserid, uploadusername, bucket, attach_group_id, attachextname,"
			+ " last_updatetime) VALUES (#{attachid}, #{attachname}, #{attachsize}, #{upload_time}, #{uploaduserid}, #{uploadusername},"
			+ " #{bucket}, #{attach_group_id}, #{attachextname}, #{last_updatetime})")
	void addAttachment(AttachmentBean attachment);

	@Select("SELECT * FROM gt_attachment WHERE attachid = #{attachid}")
	@Results(id = "attachment", value = { @Result(property = "upload_time", column = "upload_time"),
			@Result(property = "attach_group_id", column = "attach_group_id"), @Result(property = "last_updatetime", column = "last_updatetime") })
	AttachmentBean findAttachmentById(String attachid);

	@Select("<script>SELECT * FROM gt_attachment WHERE attach_group_id = #{groupId}"
			+ "<if test='type != null'> AND attachextname = #{type}</if> ORDER BY upload_time, attachid</script>")
	@ResultMap("attachment")
	List<AttachmentBean> findAttachmentByGroupType(@Param("groupId") String groupId, @Param("type") String type);

	@Delete("DELETE FROM gt_attachment WHERE attachid = #{attachid}")
	void deleteAttachment(String attachid);
}
