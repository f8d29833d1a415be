// Stand-in for the Solvera platform library: a user's resources.
package org.solvera.components.gtresource.userresource.service;

import java.util.List;

import org.solvera.components.gtresource.resource.entity.ResourceInfo;
import org.solvera.components.gtresource.userresource.bean.UserResourceQuery;

public interface IUserResourceService {

	/** a page of the resources that user userId played, the latest played first; sets the total count */
	List<ResourceInfo> findResourceByUser(UserResourceQuery query);
}
