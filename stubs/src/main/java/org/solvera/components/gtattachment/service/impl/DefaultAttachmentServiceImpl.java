// Stand-in for the Solvera platform library: stored files, copied under setting upload.dir and recorded in gt_attachment.
package org.solvera.components.gtattachment.service.impl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.solvera.api.IUser;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.config.AttachmentBucketStorageConfig;
import org.solvera.components.gtattachment.dao.IAttachmentDao;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
public class DefaultAttachmentServiceImpl implements IAttachmentService {

	@Value("${upload.dir}")
	private String uploadDir;

	@Autowired
	private IAttachmentDao attachmentDao;

	@Override
	public AttachmentBean saveAttachment(AttachmentBean attachment, String filePath) {
		return saveAttachment(attachment, filePath, AttachmentBucketStorageConfig.getDefaultBucket());
	}

	@Override
	public AttachmentBean saveAttachment(AttachmentBean attachment, String filePath, String bucket) {
		attachment.setAttachid(UUID.randomUUID().toString().replace("-", ""));
		attachment.setBucket(bucket);
		try {
			FileUtils.copyFile(new File(filePath), new File(new File(uploadDir, bucket), attachment.getAttachid()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		attachmentDao.addAttachment(attachment);
		return attachment;
	}

	@Override
	public AttachmentBean saveAttachmentJson(AttachmentBean attachment, String json, String bucket) {
		attachment.setAttachid(UUID.randomUUID().toString().replace("-", ""));
		attachment.setAttachname(attachment.getAttachid() + ".json");
		attachment.setAttachextname("json");
		attachment.setAttachsize(json.getBytes(StandardCharsets.UTF_8).length);
		attachment.setUpload_time(System.currentTimeMillis());
		attachment.setBucket(bucket);
		try {
			FileUtils.writeStringToFile(new File(new File(uploadDir, bucket), attachment.getAttachid()), json, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		attachmentDao.addAttachment(attachment);
		return attachment;
	}

	@Override
	public String readAttachmentToString(String attachId) {
		AttachmentBean attachment = attachmentDao.findAttachmentById(attachId);
		if (attachment == null) {
			return null;
		}
		try {
			return FileUtils.readFileToString(new File(new File(uploadDir, attachment.getBucket()), attachId), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public AttachmentBean saveAttachment(MultipartFile file, IUser user, String groupId, String bucket) {
		AttachmentBean attachment = new AttachmentBean();
		String name = file.getOriginalFilename();
		attachment.setAttachname(name);
		attachment.setAttachextname(name != null && name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
		attachment.setAttachsize((int) file.getSize());
		attachment.setUpload_time(System.currentTimeMillis());
		if (user != null) {
			attachment.setUploaduserid(user.getEntityID());
			attachment.setUploadusername(user.getName());
		}
		attachment.setAttach_group_id(groupId);
		attachment.setAttachid(UUID.randomUUID().toString().replace("-", ""));
		attachment.setBucket(bucket);
		try (InputStream in = file.getInputStream()) {
			FileUtils.copyInputStreamToFile(in, new File(new File(uploadDir, bucket), attachment.getAttachid()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		attachmentDao.addAttachment(attachment);
		return attachment;
	}

	@Override
	public AttachmentBean saveAttachment(MultipartFile file, IUser user) {
		return saveAttachment(file, user, null, AttachmentBucketStorageConfig.getDefaultBucket());
	}

	@Override
	public List<AttachmentBean> getAttachmentByGroupType(String groupId, String type) {
		return attachmentDao.findAttachmentByGroupType(groupId, type);
	}

	@Override
	public void deleteAttachment(String[] attachIds) {
		for (String attachId : attachIds) {
			AttachmentBean attachment = attachId == null ? null : attachmentDao.findAttachmentById(attachId);
			if (attachment != null) {
				new File(new File(uploadDir, attachment.getBucket()), attachId).delete();
				attachmentDao.deleteAttachment(attachId);
			}
		}
	}

	@Override
	public void downloadAttachment(String attachId, OutputStream out) {
		AttachmentBean attachment = attachmentDao.findAttachmentById(attachId);
		if (attachment == null) {
			return;
		}
		try {
			FileUtils.copyFile(new File(new File(uploadDir, attachment.getBucket()), attachId), out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public AttachmentBean findAttachment(String attachId) {
		return attachmentDao.findAttachmentById(attachId);
	}

	@Override
	public URL getFileUrl(AttachmentBean attachment) {
		try {
			return new File(new File(uploadDir, attachment.getBucket()), attachment.getAttachid()).getAbsoluteFile().toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void downloadAttachment(AttachmentBean attachment, OutputStream out) {
		downloadAttachment(attachment.getAttachid(), out);
	}
}
