// Stand-in for the Solvera platform library: the portal's resource library.
package org.solvera.components.resource.resourceadmin.service;

import java.util.List;

import org.solvera.components.resource.resourceadmin.bean.PortalResourceQuery;
import org.solvera.components.resource.resourceadmin.bean.ResourceBasicBean;

public interface IResourceBasicService {

	/** a page of the query's classification's resources; sets the total count */
	List<ResourceBasicBean> findPortalResourceInfo(PortalResourceQuery query);

	/** the resource, or null */
	ResourceBasicBean findResourceBasicById(String resourceId);

	/** saves the fields that are set */
	void updateResourceBasic(ResourceBasicBean resource);
}
