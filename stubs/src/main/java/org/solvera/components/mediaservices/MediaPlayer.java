// Stand-in for the Solvera platform library: the player of a document on the media server.
package org.solvera.components.mediaservices;

public class MediaPlayer {

	private String fileId;

	/** the address the document is shown from */
	private String playUrl;

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}
}
