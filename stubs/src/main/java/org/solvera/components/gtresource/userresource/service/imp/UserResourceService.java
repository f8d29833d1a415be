// Stand-in for the Solvera platform library: a user's resources, those of res_resource_info with the user's res_user_play_progress.
package org.solvera.components.gtresource.userresource.service.imp;

import java.util.List;

import org.solvera.components.gtresource.dao.IResourceDao;
import org.solvera.components.gtresource.resource.entity.ResourceInfo;
import org.solvera.components.gtresource.userresource.bean.UserResourceQuery;
import org.solvera.components.gtresource.userresource.service.IUserResourceService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtresource.userresource.service.imp.UserResourceService")
public class UserResourceService implements IUserResourceService {

	@Autowired
	private IResourceDao resourceDao;

	@Override
	public List<ResourceInfo> findResourceByUser(UserResourceQuery query) {
		return resourceDao.findResourceByUserByPage(query);
	}
}
