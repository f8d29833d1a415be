// Stand-in for the Solvera platform library: the resource library as its older version serves it, with the steps of an upload.
package org.solvera.components.resource.basic.service;

import java.util.List;
import java.util.Map;

import org.solvera.components.resource.basic.bean.PortalResourceQuery;
import org.solvera.components.resource.basic.bean.ResourceBasicBean;
import org.springframework.web.multipart.MultipartFile;

public interface IResourceBasicService {

	/** a page of the resources open to the query's organizations; sets the total count */
	List<ResourceBasicBean> findPortalResourceInfo(PortalResourceQuery query);

	/** the same, for the app */
	List<ResourceBasicBean> findMobileResourceInfo(PortalResourceQuery query);

	/** the resource, or null */
	ResourceBasicBean findResourceBasicById(String resourceId);

	/** saves the fields that are set */
	void updateResourceBasic(ResourceBasicBean resource);

	/** runs step currentCommand of paraMap of the resource's upload (its type's handler) with the file, where the step takes one */
	ResourceHandlerMsg modifyFileStep(ResourceBasicBean resource, Map<String, String> paraMap, MultipartFile file);
}
