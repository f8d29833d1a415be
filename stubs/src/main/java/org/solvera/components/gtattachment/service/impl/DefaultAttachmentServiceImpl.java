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
		return store(attachment, bucket, target -> FileUtils.copyFile(new File(filePath), target));
	}

	@Override
	public AttachmentBean saveAttachmentJson(AttachmentBean attachment, String json, String bucket) {
		attachment.setAttachextname("json");
		attachment.setAttachsize(json.getBytes(StandardCharsets.UTF_8).length);
		attachment.setUpload_time(System.currentTimeMillis());
		return store(attachment, bucket, target -> {
			attachment.setAttachname(target.getName() + ".json");
			FileUtils.writeStringToFile(target, json, StandardCharsets.UTF_8);
		});
	}

	/** what writes an attachment's file */
	private interface FileWriter {
		void write(File target) throws IOException;
	}

	/** gives the attachment a new id in the bucket, writes its file there and records it */
	private AttachmentBean store(AttachmentBean attachment, String bucket, FileWriter writer) {
		attachment.setAttachid(UUID.randomUUID().toString().replace("-", ""));
		attachment.setBucket(bucket);
		try {
			writer.write(file(bucket, attachment.getAttachid()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		attachmentDao.addAttachment(attachment);
		return attachment;
	}

	/** the stored file of an attachment */
	private File file(String bucket, String attachId) {
		return new File(new File(uploadDir, bucket), attachId);
	}

	@Override
	public String readAttachmentToString(String attachId) {
		AttachmentBean attachment = attachmentDao.findAttachmentById(attachId);
		if (attachment == null) {
			return null;
		}
		try {
			return FileUtils.readFileToString(file(attachment.getBucket(), attachId), StandardCharsets.UTF_8);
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
		return store(attachment, bucket, target -> {
			try (InputStream in = file.getInputStream()) {
				FileUtils.copyInputStreamToFile(in, target);
			}
		});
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
				file(attachment.getBucket(), attachId).delete();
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
			FileUtils.copyFile(file(attachment.getBucket(), attachId), out);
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
			return file(attachment.getBucket(), attachment.getAttachid()).getAbsoluteFile().toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void downloadAttachment(AttachmentBean attachment, OutputStream out) {
		downloadAttachment(attachment.getAttachid(), out);
	}
}
