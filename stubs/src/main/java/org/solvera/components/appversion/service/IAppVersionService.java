// Stand-in for the Solvera platform library: the published versions of the mobile app.
package org.solvera.components.appversion.service;

public interface IAppVersionService {

	/** the newest published version of an app type, or null where there is none */
	AppVersionBean getLastAppVersionByType(int appType);
}
