// Stand-in for the Solvera platform library: a resource (table res_resource_info).
package org.solvera.components.gtresource.resource.entity;

import java.util.Date;

public class ResourceInfo {

	private String resourceId;

	private String resourceTitle;

	private Integer resourceType;

	/** the file's path on the media server (the stand-in's: a stored attachment) */
	private String resourceLocation;

	private String classifyId;

	/** the name of the file uploaded */
	private String resourceSrcName;

	private String resourceFormat;

	/** bytes */
	private Long fileSize;

	private Integer downloadCount;

	private Date createTime;

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getResourceTitle() {
		return resourceTitle;
	}

	public void setResourceTitle(String resourceTitle) {
		this.resourceTitle = resourceTitle;
	}

	public Integer getResourceType() {
		return resourceType;
	}

	public void setResourceType(Integer resourceType) {
		this.resourceType = resourceType;
	}

	public String getResourceLocation() {
		return resourceLocation;
	}

	public void setResourceLocation(String resourceLocation) {
		this.resourceLocation = resourceLocation;
	}

	public String getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}

	public String getResourceSrcName() {
		return resourceSrcName;
	}

	public void setResourceSrcName(String resourceSrcName) {
		this.resourceSrcName = resourceSrcName;
	}

	public String getResourceFormat() {
		return resourceFormat;
	}

	public void setResourceFormat(String resourceFormat) {
		this.resourceFormat = resourceFormat;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public Integer getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(Integer downloadCount) {
		this.downloadCount = downloadCount;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
