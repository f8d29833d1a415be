// Stand-in for the Solvera platform library: a courseware (table ci_courseware).
package org.solvera.components.courseinfo.courseware.bean;

public class CoursewareBean {

	private String coursewareId;

	private String coursewareName;

	private Integer coursewareType;

	/** the stored file (attachment) on the media server */
	private String orgFileId;

	private String mediaServiceCode;

	/** an AICC or SCORM package's start file, in its folder */
	private String coursewareLocation;

	/** bytes */
	private Long fileSize;

	/** the uploaded file's name */
	private String coursewareSrcName;

	public String getCoursewareId() {
		return coursewareId;
	}

	public void setCoursewareId(String coursewareId) {
		this.coursewareId = coursewareId;
	}

	public String getCoursewareName() {
		return coursewareName;
	}

	public void setCoursewareName(String coursewareName) {
		this.coursewareName = coursewareName;
	}

	public Integer getCoursewareType() {
		return coursewareType;
	}

	public void setCoursewareType(Integer coursewareType) {
		this.coursewareType = coursewareType;
	}

	public String getOrgFileId() {
		return orgFileId;
	}

	public void setOrgFileId(String orgFileId) {
		this.orgFileId = orgFileId;
	}

	public String getMediaServiceCode() {
		return mediaServiceCode;
	}

	public void setMediaServiceCode(String mediaServiceCode) {
		this.mediaServiceCode = mediaServiceCode;
	}

	public String getCoursewareLocation() {
		return coursewareLocation;
	}

	public void setCoursewareLocation(String coursewareLocation) {
		this.coursewareLocation = coursewareLocation;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public String getCoursewareSrcName() {
		return coursewareSrcName;
	}

	public void setCoursewareSrcName(String coursewareSrcName) {
		this.coursewareSrcName = coursewareSrcName;
	}
}
