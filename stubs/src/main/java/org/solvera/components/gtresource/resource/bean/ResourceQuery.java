// Stand-in for the Solvera platform library: query of the resources of a classification.
package org.solvera.components.gtresource.resource.bean;

import org.solvera.components.gtresource.resource.entity.ResourceInfo;
import org.solvera.core.service.Query;

public class ResourceQuery extends Query<ResourceInfo> {

	private String classifyId;

	public String getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}
}
