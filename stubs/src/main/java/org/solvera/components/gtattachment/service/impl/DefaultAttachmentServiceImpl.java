// Stand-in for the Solvera platform library: stored files, copied under setting upload.dir and recorded in gt_attachment.
package org.solvera.components.gtattachment.service.impl;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.config.AttachmentBucketStorageConfig;
import org.solvera.components.gtattachment.dao.IAttachmentDao;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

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
}
