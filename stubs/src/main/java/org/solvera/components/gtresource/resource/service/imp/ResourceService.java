// Stand-in for the Solvera platform library: the resources, in tables res_resource_info and res_mult_media_config; the media
// server's file of a resource (its resource_location) is a stored attachment.
package org.solvera.components.gtresource.resource.service.imp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtresource.dao.IResourceDao;
import org.solvera.components.gtresource.resource.bean.ResourceInfoDto;
import org.solvera.components.gtresource.resource.bean.ResourceQuery;
import org.solvera.components.gtresource.resource.entity.ResourceInfo;
import org.solvera.components.gtresource.resource.service.IResourceService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtresource.resource.service.imp.ResourceService")
public class ResourceService implements IResourceService {

	@Autowired
	private IResourceDao resourceDao;

	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	@Override
	public ResourceInfoDto findMediaResourceInfoById(String resourceId) {
		return resourceDao.findMediaResourceInfoById(resourceId);
	}

	@Override
	public List<ResourceInfo> portalListResourceInfoByClassify(ResourceQuery query) {
		return resourceDao.portalListResourceInfoByPage(query);
	}

	@Override
	public void downLoadFile(ResourceInfoDto resource, OutputStream out, long offset) throws IOException {
		AttachmentBean file = attachmentService.findAttachment(resource.getResourceLocation());
		if (file == null) {
			return;
		}
		try (InputStream in = attachmentService.getFileUrl(file).openStream()) {
			IOUtils.skipFully(in, offset);
			IOUtils.copy(in, out);
		}
	}

	@Override
	public void updateDownloadCount(ResourceInfoDto resource) {
		resourceDao.updateDownloadCount(resource.getResourceId());
	}
}
