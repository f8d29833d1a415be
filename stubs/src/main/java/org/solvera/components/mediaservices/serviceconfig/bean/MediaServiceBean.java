// Stand-in for the Solvera platform library: a media service registered on the media server.
package org.solvera.components.mediaservices.serviceconfig.bean;

public class MediaServiceBean {

	private String mediaServiceCode;

	/** the address of the AICC or SCORM player in front of the service */
	private String serviceProtocol;

	/** the service that the packages of this one are unpacked to */
	private String voidService;

	/** the storage bucket of the service's files */
	private String saveLocation;

	public String getMediaServiceCode() {
		return mediaServiceCode;
	}

	public void setMediaServiceCode(String mediaServiceCode) {
		this.mediaServiceCode = mediaServiceCode;
	}

	public String getServiceProtocol() {
		return serviceProtocol;
	}

	public void setServiceProtocol(String serviceProtocol) {
		this.serviceProtocol = serviceProtocol;
	}

	public String getVoidService() {
		return voidService;
	}

	public void setVoidService(String voidService) {
		this.voidService = voidService;
	}

	public String getSaveLocation() {
		return saveLocation;
	}

	public void setSaveLocation(String saveLocation) {
		this.saveLocation = saveLocation;
	}
}
