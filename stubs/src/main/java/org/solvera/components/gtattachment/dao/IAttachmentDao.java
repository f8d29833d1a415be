// Stand-in for the Solvera platform library: table gt_attachment.
package org.solvera.components.gtattachment.dao;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IAttachmentDao {

	@Insert("INSERT INTO gt_attachment (attachid, attachname, attachsize, upload_time, uploaduserid, uploadusername, bucket, attach_group_id)"
			+ " VALUES (#{attachid}, #{attachname}, #{attachsize}, #{upload_time}, #{uploaduserid}, #{uploadusername}, #{bucket}, #{attachGroupId})")
	void addAttachment(AttachmentBean attachment);

	@Select("SELECT * FROM gt_attachment WHERE attachid = #{attachid}")
	AttachmentBean findAttachmentById(String attachid);

	@Select("<script>SELECT * FROM gt_attachment WHERE attach_group_id = #{groupId}"
			+ "<if test='bucket != null'> AND bucket = #{bucket}</if> ORDER BY upload_time, attachid</script>")
	List<AttachmentBean> findAttachmentByGroup(@Param("groupId") String groupId, @Param("bucket") String bucket);

	@Delete("DELETE FROM gt_attachment WHERE attachid = #{attachid}")
	void deleteAttachment(String attachid);
}
