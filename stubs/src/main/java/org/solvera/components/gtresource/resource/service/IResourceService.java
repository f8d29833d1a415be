// Stand-in for the Solvera platform library: the resources.
package org.solvera.components.gtresource.resource.service;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.solvera.components.gtresource.resource.bean.ResourceInfoDto;
import org.solvera.components.gtresource.resource.bean.ResourceQuery;
import org.solvera.components.gtresource.resource.entity.ResourceInfo;

public interface IResourceService {

	/** the resource with its media configuration, or null */
	ResourceInfoDto findMediaResourceInfoById(String resourceId);

	/** a page of the query's classification's resources, the newest first; sets the total count */
	List<ResourceInfo> portalListResourceInfoByClassify(ResourceQuery query);

	/** writes the resource's file from byte offset on; nothing where it has none */
	void downLoadFile(ResourceInfoDto resource, OutputStream out, long offset) throws IOException;

	/** one download more */
	void updateDownloadCount(ResourceInfoDto resource);
}
