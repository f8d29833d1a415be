// Stand-in for the Solvera platform library: stored files.
package org.solvera.components.gtattachment.service;

import java.io.OutputStream;

import org.solvera.components.gtattachment.bean.AttachmentBean;

public interface IAttachmentService {

	/** stores the file at filePath in the default bucket; sets and answers the attachment's new id */
	AttachmentBean saveAttachment(AttachmentBean attachment, String filePath);

	AttachmentBean saveAttachment(AttachmentBean attachment, String filePath, String bucket);

	/** writes the stored file to out; nothing where there is no such attachment */
	void downloadAttachment(String attachId, OutputStream out);
}
