// Stand-in for the Solvera platform library: the posts, in table cm_post; each text is a stored file (gtattachment).
package org.solvera.components.community.post.service.impl;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.solvera.components.community.dao.IForumDao;
import org.solvera.components.community.post.bean.PostBean;
import org.solvera.components.community.post.service.IPostService;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.community.post.service.impl.PostServiceImpl")
public class PostServiceImpl implements IPostService {

	@Autowired
	private IForumDao forumDao;

	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	@Override
	public PostBean addPost(PostBean post) {
		post.setPostId(UUID.randomUUID().toString().replace("-", ""));
		saveContent(post);
		forumDao.addPost(post);
		return post;
	}

	@Override
	public void updatePost(PostBean post) {
		saveContent(post);
		forumDao.updatePost(post);
	}

	@Override
	public PostBean findPostById(String postId) {
		PostBean post = forumDao.findPostById(postId);
		if (post != null && post.getContentId() != null) {
			post.setPostContent(attachmentService.readAttachmentToString(post.getContentId()));
		}
		return post;
	}

	/** the post's text, where given, into a new attachment named contentId */
	private void saveContent(PostBean post) {
		if (post.getPostContent() == null) {
			return;
		}
		try {
			File text = File.createTempFile("post", ".txt");
			FileUtils.writeStringToFile(text, post.getPostContent(), StandardCharsets.UTF_8);
			AttachmentBean attachment = new AttachmentBean();
			attachment.setAttachname(post.getPostId() + ".txt");
			attachment.setAttachsize((int) text.length());
			attachment.setUpload_time(System.currentTimeMillis());
			attachment.setUploaduserid(post.getPostUserId());
			attachment.setUploadusername(post.getPostUserName());
			post.setContentId(attachmentService.saveAttachment(attachment, text.getAbsolutePath()).getAttachid());
			FileUtils.deleteQuietly(text);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
