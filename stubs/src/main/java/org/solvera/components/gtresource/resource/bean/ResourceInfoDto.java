// Stand-in for the Solvera platform library: a resource with its media configuration (table res_resource_info).
package org.solvera.components.gtresource.resource.bean;

import org.solvera.components.gtresource.mediaservice.entity.MultMediaConfigBean;
import org.solvera.components.gtresource.resource.entity.ResourceInfo;

public class ResourceInfoDto extends ResourceInfo {

	private MultMediaConfigBean mediaConfigBean;

	public MultMediaConfigBean getMediaConfigBean() {
		return mediaConfigBean;
	}

	public void setMediaConfigBean(MultMediaConfigBean mediaConfigBean) {
		this.mediaConfigBean = mediaConfigBean;
	}
}
