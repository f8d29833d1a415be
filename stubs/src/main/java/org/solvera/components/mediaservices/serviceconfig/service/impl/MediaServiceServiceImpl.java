// Stand-in for the media server: its services are the <code>.service_protocol (and .void_service, .save_location) settings of org.solvera.components.mediaservices.
package org.solvera.components.mediaservices.serviceconfig.service.impl;

import org.solvera.components.mediaservices.serviceconfig.bean.MediaServiceBean;
import org.solvera.components.mediaservices.serviceconfig.service.IMediaServiceService;
import org.solvera.core.module.config.ConfigHolder;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.mediaservices.serviceconfig.service.impl.MediaServiceServiceImpl")
public class MediaServiceServiceImpl implements IMediaServiceService {

	private static final String MODULE = "org.solvera.components.mediaservices";

	@Override
	public MediaServiceBean findMediaServiceByCode(String mediaServiceCode) {
		Object protocol = ConfigHolder.getConfigValue(MODULE, mediaServiceCode + ".service_protocol");
		if (protocol == null) {
			return null;
		}
		MediaServiceBean service = new MediaServiceBean();
		service.setMediaServiceCode(mediaServiceCode);
		service.setServiceProtocol((String) protocol);
		service.setVoidService((String) ConfigHolder.getConfigValue(MODULE, mediaServiceCode + ".void_service"));
		service.setSaveLocation((String) ConfigHolder.getConfigValue(MODULE, mediaServiceCode + ".save_location"));
		return service;
	}
}
