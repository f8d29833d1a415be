// Stand-in for the Solvera platform library and the media server: stores a resource's upload, whose conversion completes at once.
package org.solvera.components.resource.basic.service.impl;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.config.AttachmentBucketStorageConfig;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.resource.basic.bean.ResourceBasicBean;
import org.solvera.components.resource.basic.service.IResourceHandler;
import org.solvera.components.resource.basic.service.ResourceHandlerMsg;
import org.solvera.components.resource.dao.IResourceBasicDao;
import org.springframework.web.multipart.MultipartFile;

public class FileResourceHandler implements IResourceHandler {

	private final boolean group;

	/** whether an upload adds to the resource's group (a picture group) instead of starting a new one */
	private final boolean addToGroup;

	private final IAttachmentService attachmentService;

	private final IResourceBasicDao resourceBasicDao;

	private ResourceBasicBean resource;

	private MultipartFile file;

	public FileResourceHandler(boolean group, boolean addToGroup, IAttachmentService attachmentService, IResourceBasicDao resourceBasicDao) {
		this.group = group;
		this.addToGroup = addToGroup;
		this.attachmentService = attachmentService;
		this.resourceBasicDao = resourceBasicDao;
	}

	@Override
	public void initCommand(ResourceBasicBean resource, MultipartFile file) {
		this.resource = resource;
		this.file = file;
	}

	/** step 0 stores the file as the resource's orgFileId; step 1 converts it: its first file becomes the resource's location */
	@Override
	public ResourceHandlerMsg doCommand(Map<String, String> paraMap) {
		ResourceHandlerMsg msg = new ResourceHandlerMsg();
		ResourceBasicBean update = new ResourceBasicBean();
		update.setResourceId(resource.getResourceId());
		String command = paraMap.get("currentCommand");
		if ("0".equals(command) && file != null) {
			String groupId = !group ? null : addToGroup && resource.getOrgFileId() != null ? resource.getOrgFileId()
					: UUID.randomUUID().toString().replace("-", "");
			AttachmentBean attachment = attachmentService.saveAttachment(file, null, groupId, AttachmentBucketStorageConfig.getDefaultBucket());
			update.setOrgFileId(group ? groupId : attachment.getAttachid());
			update.setResourceSrcName(attachment.getAttachname());
			update.setResourceFormat(attachment.getAttachextname());
			update.setFileSize(file.getSize());
			msg.setHasNext(true);
			msg.getPara().put("orgFileId", update.getOrgFileId());
		} else if ("1".equals(command) && convertedFile() != null) {
			update.setResourceLocation(convertedFile());
			msg.getPara().put("resourceLocation", update.getResourceLocation());
		} else {
			return msg;
		}
		resourceBasicDao.updateResourceBasic(update);
		msg.setSuccess(true);
		return msg;
	}

	/** the uploaded file, the first of a group; null before an upload */
	private String convertedFile() {
		if (!group || resource.getOrgFileId() == null) {
			return resource.getOrgFileId();
		}
		List<AttachmentBean> files = attachmentService.getAttachmentByGroupType(resource.getOrgFileId(), null);
		return files.isEmpty() ? null : files.get(0).getAttachid();
	}
}
