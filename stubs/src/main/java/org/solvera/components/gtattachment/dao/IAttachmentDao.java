// Stand-in for the Solvera platform library: table gt_attachment.
package org.solvera.components.gtattachment.dao;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

@MybatisRepository
public interface IAttachmentDao {

	@Insert("INSERT INTO gt_attachment (attachid, attachname, attachsize, upload_time, uploaduserid, uploadusername, bucket)"
			+ " VALUES (#{attachid}, #{attachname}, #{attachsize}, #{upload_time}, #{uploaduserid}, #{uploadusername}, #{bucket})")
	void addAttachment(AttachmentBean attachment);

	@Select("SELECT * FROM gt_attachment WHERE attachid = #{attachid}")
	AttachmentBean findAttachmentById(String attachid);
}
