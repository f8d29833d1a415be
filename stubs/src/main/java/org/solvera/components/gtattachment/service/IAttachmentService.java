// Stand-in for the Solvera platform library: stored files.
package org.solvera.components.gtattachment.service;

import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import org.solvera.api.IUser;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.springframework.web.multipart.MultipartFile;

public interface IAttachmentService {

	/** stores the file at filePath in the default bucket; sets and answers the attachment's new id */
	AttachmentBean saveAttachment(AttachmentBean attachment, String filePath);

	AttachmentBean saveAttachment(AttachmentBean attachment, String filePath, String bucket);

	/** stores the text as a JSON file in the bucket; sets and answers the attachment's new id */
	AttachmentBean saveAttachmentJson(AttachmentBean attachment, String json, String bucket);

	/** the stored file's text (UTF-8), or null where there is no such attachment */
	String readAttachmentToString(String attachId);

	/** stores the uploaded file in the bucket as one of the group's files; the user may be null */
	AttachmentBean saveAttachment(MultipartFile file, IUser user, String groupId, String bucket);

	/** stores the uploaded file in the default bucket, in no group; the user may be null */
	AttachmentBean saveAttachment(MultipartFile file, IUser user);

	/** the group's files of the type (file name extension) given, all of them for type null, in upload order */
	List<AttachmentBean> getAttachmentByGroupType(String groupId, String type);

	/** deletes the files and their records; passes over null ids */
	void deleteAttachment(String[] attachIds);

	/** writes the stored file to out; nothing where there is no such attachment */
	void downloadAttachment(String attachId, OutputStream out);

	/** the attachment, or null */
	AttachmentBean findAttachment(String attachId);

	/** a file: URL of the stored file */
	URL getFileUrl(AttachmentBean attachment);

	/** writes the stored file to out */
	void downloadAttachment(AttachmentBean attachment, OutputStream out);
}
