// Stand-in for WeChat's official account API: media are the files of a local folder instead of WeChat's server.
package org.solvera.components.weixin.mp.access.service;

import java.io.File;

import me.chanjar.weixin.common.bean.result.WxError;
import me.chanjar.weixin.common.exception.WxErrorException;

public class GtWxMpService {

	private final MaterialService materialService;

	public GtWxMpService(File mediaDir) {
		this.materialService = new MaterialService(mediaDir);
	}

	public MaterialService getMaterialService() {
		return materialService;
	}

	/** WeChat's media: the file named by its media id in the media folder */
	public static class MaterialService {

		private final File mediaDir;

		public MaterialService(File mediaDir) {
			this.mediaDir = mediaDir;
		}

		/** the media file; WeChat's error 40007 (invalid media_id) where there is none */
		public File mediaDownload(String mediaId) throws WxErrorException {
			File file = new File(mediaDir, mediaId);
			if (!file.isFile()) {
				WxError error = new WxError();
				error.setErrorCode(40007);
				error.setErrorMsg("invalid media_id");
				throw new WxErrorException(error);
			}
			return file;
		}
	}
}
