// Stand-in for the media server: no server runs; addresses are <play_address>/<service code>/<file id>/index.<type>.
package org.solvera.components.mediaservices.service.impl;

import java.util.Collections;
import java.util.List;

import org.solvera.components.mediaservices.MediaPlayer;
import org.solvera.components.mediaservices.service.IMediaServices;
import org.solvera.core.module.config.ConfigHolder;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.mediaservices.service.impl.MediaServicesImpl")
public class MediaServicesImpl implements IMediaServices {

	@Override
	public String playMedia(String fileId, String mediaServiceCode) {
		return address(fileId, mediaServiceCode, "m3u8");
	}

	@Override
	public MediaPlayer getMediaPlayer(String fileId, String mediaServiceCode) {
		MediaPlayer player = new MediaPlayer();
		player.setFileId(fileId);
		player.setPlayUrl(address(fileId, mediaServiceCode, "pdf"));
		return player;
	}

	@Override
	public List<String> findPlayUrl(String fileId, String mediaServiceCode, String fileType) {
		return Collections.singletonList(address(fileId, mediaServiceCode, fileType));
	}

	private String address(String fileId, String mediaServiceCode, String fileType) {
		String playAddress = (String) ConfigHolder.getConfigValue("org.solvera.components.mediaservices", "play_address");
		String service = mediaServiceCode == null || mediaServiceCode.isEmpty() ? "" : "/" + mediaServiceCode;
		return playAddress + service + "/" + fileId + "/index." + fileType;
	}
}
