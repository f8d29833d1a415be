// Stand-in for the Solvera platform library: the parts of a resource's play address.
package org.solvera.components.gtresource.resource.bean;

public class PlayPathBean {

	private String serverPath;

	private String mediaPath;

	private String fullPlayPath;

	public String getServerPath() {
		return serverPath;
	}

	public void setServerPath(String serverPath) {
		this.serverPath = serverPath;
	}

	public String getMediaPath() {
		return mediaPath;
	}

	public void setMediaPath(String mediaPath) {
		this.mediaPath = mediaPath;
	}

	public String getFullPlayPath() {
		return fullPlayPath;
	}

	public void setFullPlayPath(String fullPlayPath) {
		this.fullPlayPath = fullPlayPath;
	}
}
