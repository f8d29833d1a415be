// Stand-in for the Solvera platform library: a stored file, its name, size and who uploaded it.
package org.solvera.components.gtattachment.bean;

public class AttachmentBean {

	private String attachid;

	private String attachname;

	private Integer attachsize;

	/** milliseconds since 1970 */
	private Long upload_time;

	private String uploaduserid;

	private String uploadusername;

	/** the storage bucket the file lies in */
	private String bucket;

	/** the group of files (of one post, ...) it belongs to */
	private String attach_group_id;

	/** the file name's extension, its type */
	private String attachextname;

	/** milliseconds since 1970, when it was changed last */
	private Long last_updatetime;

	public String getAttachid() {
		return attachid;
	}

	public void setAttachid(String attachid) {
		this.attachid = attachid;
	}

	public String getAttachname() {
		return attachname;
	}

	public void setAttachname(String attachname) {
		this.attachname = attachname;
	}

	public Integer getAttachsize() {
		return attachsize;
	}

	public void setAttachsize(Integer attachsize) {
		this.attachsize = attachsize;
	}

	public Long getUpload_time() {
		return upload_time;
	}

	public void setUpload_time(Long upload_time) {
		this.upload_time = upload_time;
	}

	public String getUploaduserid() {
		return uploaduserid;
	}

	public void setUploaduserid(String uploaduserid) {
		this.uploaduserid = uploaduserid;
	}

	public String getUploadusername() {
		return uploadusername;
	}

	public void setUploadusername(String uploadusername) {
		this.uploadusername = uploadusername;
	}

	public String getBucket() {
		return bucket;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
	}

	public String getAttach_group_id() {
		return attach_group_id;
	}

	public void setAttach_group_id(String attach_group_id) {
		this.attach_group_id = attach_group_id;
	}

	public String getAttachextname() {
		return attachextname;
	}

	public void setAttachextname(String attachextname) {
		this.attachextname = attachextname;
	}

	public Long getLast_updatetime() {
		return last_updatetime;
	}

	public void setLast_updatetime(Long last_updatetime) {
		this.last_updatetime = last_updatetime;
	}

	/** the size, as attachsize */
	public Integer getSize() {
		return attachsize;
	}
}
