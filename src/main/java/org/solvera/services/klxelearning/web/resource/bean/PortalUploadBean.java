/*
 * Plain mutable holder that pairs the resource code of an uploaded media item with the media code
 * returned after the upload, with accessors that pass values in and out unchecked.
 */
package org.solvera.services.klxelearning.web.resource.bean;

public class PortalUploadBean {

	//上传多媒体对应的资源编码
	private String resourceId;
	//上传之后返回的多媒体编码
	private String mediaCode;
	
	public String getResourceId() {
		return resourceId;
	}
	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}
	public String getMediaCode() {
		return mediaCode;
	}
	public void setMediaCode(String mediaCode) {
		this.mediaCode = mediaCode;
	}
}
