// Stand-in for the Solvera platform library: the resources.
package org.solvera.components.gtresource.resource.service;

import org.solvera.components.gtresource.resource.bean.ResourceInfoDto;

public interface IResourceService {

	/** the resource with its media configuration, or null */
	ResourceInfoDto findMediaResourceInfoById(String resourceId);
}
