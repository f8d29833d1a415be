// Stand-in for the Solvera platform library: the steps of uploading a resource's file, by resource type.
package org.solvera.components.resource.basic.service;

import java.util.Map;

import org.solvera.components.resource.basic.bean.ResourceBasicBean;
import org.springframework.web.multipart.MultipartFile;

public interface IResourceHandler {

	/** the resource and the uploaded file (null for the steps after the upload) */
	void initCommand(ResourceBasicBean resource, MultipartFile file);

	/** runs step currentCommand of paraMap: 0 stores the upload, 1 has the media server convert it */
	ResourceHandlerMsg doCommand(Map<String, String> paraMap);
}
