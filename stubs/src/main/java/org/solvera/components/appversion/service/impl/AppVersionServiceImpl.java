// Stand-in for the Solvera platform library: the published versions of the mobile app, read from app_version.
package org.solvera.components.appversion.service.impl;

import org.solvera.components.appversion.dao.IAppVersionDao;
import org.solvera.components.appversion.service.AppVersionBean;
import org.solvera.components.appversion.service.IAppVersionService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.appversion.service.impl.AppVersionServiceImpl")
public class AppVersionServiceImpl implements IAppVersionService {

	@Autowired
	private IAppVersionDao appVersionDao;

	@Override
	public AppVersionBean getLastAppVersionByType(int appType) {
		return appVersionDao.getLastAppVersionByType(appType);
	}
}
