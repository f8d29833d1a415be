// Stand-in for the Solvera platform library: a resource with its media configuration (table res_resource_info).
package org.solvera.components.gtresource.resource.bean;

import org.solvera.components.gtresource.mediaservice.entity.MultMediaConfigBean;

public class ResourceInfoDto {

	private String resourceId;

	private String resourceTitle;

	private Integer resourceType;

	/** the file's path on the media server */
	private String resourceLocation;

	private MultMediaConfigBean mediaConfigBean;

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

	public MultMediaConfigBean getMediaConfigBean() {
		return mediaConfigBean;
	}

	public void setMediaConfigBean(MultMediaConfigBean mediaConfigBean) {
		this.mediaConfigBean = mediaConfigBean;
	}
}
