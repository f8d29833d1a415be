// Stand-in for the Solvera platform library: the portal's resource library, in table res_resource_info.
package org.solvera.components.resource.resourceadmin.service.impl;

import java.util.List;

import org.solvera.components.resource.dao.IResourceBasicDao;
import org.solvera.components.resource.resourceadmin.bean.PortalResourceQuery;
import org.solvera.components.resource.resourceadmin.bean.ResourceBasicBean;
import org.solvera.components.resource.resourceadmin.service.IResourceBasicService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.resource.resourceadmin.service.impl.ResourceBasicServiceImpl")
public class ResourceBasicServiceImpl implements IResourceBasicService {

	@Autowired
	private IResourceBasicDao resourceBasicDao;

	@Override
	public List<ResourceBasicBean> findPortalResourceInfo(PortalResourceQuery query) {
		return resourceBasicDao.findPortalResourceInfoByPage(query);
	}

	@Override
	public ResourceBasicBean findResourceBasicById(String resourceId) {
		return resourceBasicDao.findResourceBasicById(resourceId);
	}

	@Override
	public void updateResourceBasic(ResourceBasicBean resource) {
		resourceBasicDao.updateResourceBasic(resource);
	}
}
