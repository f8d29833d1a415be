// Stand-in for the Solvera platform library: the resource library's older version, in table res_resource_info.
package org.solvera.components.resource.basic.service.impl;

import java.util.List;
import java.util.Map;

import org.solvera.components.resource.basic.bean.JudgeHandlerBean;
import org.solvera.components.resource.basic.bean.PortalResourceQuery;
import org.solvera.components.resource.basic.bean.ResourceBasicBean;
import org.solvera.components.resource.basic.service.IResourceBasicService;
import org.solvera.components.resource.basic.service.IResourceHandler;
import org.solvera.components.resource.basic.service.ResourceHandlerMsg;
import org.solvera.components.resource.dao.IResourceBasicDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("org.solvera.components.resource.basic.service.impl.ResourceBasicServiceImpl")
public class ResourceBasicServiceImpl implements IResourceBasicService {

	@Autowired
	private IResourceBasicDao resourceBasicDao;

	@Override
	public List<ResourceBasicBean> findPortalResourceInfo(PortalResourceQuery query) {
		return resourceBasicDao.findOpenResourceInfoByPage(query);
	}

	@Override
	public List<ResourceBasicBean> findMobileResourceInfo(PortalResourceQuery query) {
		return resourceBasicDao.findOpenResourceInfoByPage(query);
	}

	@Override
	public ResourceBasicBean findResourceBasicById(String resourceId) {
		return resourceBasicDao.findBasicResourceById(resourceId);
	}

	@Override
	public void updateResourceBasic(ResourceBasicBean resource) {
		resourceBasicDao.updateResourceBasic(resource);
	}

	@Override
	public ResourceHandlerMsg modifyFileStep(ResourceBasicBean resource, Map<String, String> paraMap, MultipartFile file) {
		IResourceHandler handler = JudgeHandlerBean.getBasicHandlerBean(resource.getResourceType());
		handler.initCommand(resource, file);
		return handler.doCommand(paraMap);
	}
}
