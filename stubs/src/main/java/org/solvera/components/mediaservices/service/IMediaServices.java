// Stand-in for the Solvera platform library: play addresses on the media server.
package org.solvera.components.mediaservices.service;

import java.util.List;

import org.solvera.components.mediaservices.MediaPlayer;

public interface IMediaServices {

	/** the address a video or audio file plays from */
	String playMedia(String fileId, String mediaServiceCode);

	/** the player of a document */
	MediaPlayer getMediaPlayer(String fileId, String mediaServiceCode);

	/** the addresses of the file converted to that type (zip: the unpacked package) */
	List<String> findPlayUrl(String fileId, String mediaServiceCode, String fileType);
}
