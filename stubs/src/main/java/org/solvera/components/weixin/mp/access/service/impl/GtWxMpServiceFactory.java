// Stand-in for the Solvera platform library: the WeChat API stand-in over folder wxmedia under setting upload.dir.
package org.solvera.components.weixin.mp.access.service.impl;

import java.io.File;

import org.solvera.components.weixin.mp.access.service.GtWxMpService;
import org.solvera.components.weixin.mp.access.service.IGtWxMpServiceFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.weixin.mp.access.service.impl.GtWxMpServiceFactory")
public class GtWxMpServiceFactory implements IGtWxMpServiceFactory {

	@Value("${upload.dir}")
	private String uploadDir;

	@Override
	public GtWxMpService getWxMpService() {
		return new GtWxMpService(new File(uploadDir, "wxmedia"));
	}
}
