// Stand-in for the Solvera platform library: stored files.
package org.solvera.components.gtattachment.service;

import org.solvera.components.gtattachment.bean.AttachmentBean;

public interface IAttachmentService {

	/** stores the file at filePath in the default bucket; sets and answers the attachment's new id */
	AttachmentBean saveAttachment(AttachmentBean attachment, String filePath);

	AttachmentBean saveAttachment(AttachmentBean attachment, String filePath, String bucket);

	/** the stored file's text (UTF-8), or null where there is no such attachment */
	String readAttachmentToString(String attachId);
}
