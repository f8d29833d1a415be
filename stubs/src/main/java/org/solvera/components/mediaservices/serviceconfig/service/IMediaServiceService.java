// Stand-in for the Solvera platform library: the media services registered on the media server.
package org.solvera.components.mediaservices.serviceconfig.service;

import org.solvera.components.mediaservices.serviceconfig.bean.MediaServiceBean;

public interface IMediaServiceService {

	/** the service, or null where none has that code */
	MediaServiceBean findMediaServiceByCode(String mediaServiceCode);
}
