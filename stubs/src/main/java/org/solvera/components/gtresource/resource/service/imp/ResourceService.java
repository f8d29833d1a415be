// Stand-in for the Solvera platform library: the resources, in tables res_resource_info and res_mult_media_config.
package org.solvera.components.gtresource.resource.service.imp;

import org.solvera.components.gtresource.dao.IResourceDao;
import org.solvera.components.gtresource.resource.bean.ResourceInfoDto;
import org.solvera.components.gtresource.resource.service.IResourceService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtresource.resource.service.imp.ResourceService")
public class ResourceService implements IResourceService {

	@Autowired
	private IResourceDao resourceDao;

	@Override
	public ResourceInfoDto findMediaResourceInfoById(String resourceId) {
		return resourceDao.findMediaResourceInfoById(resourceId);
	}
}
