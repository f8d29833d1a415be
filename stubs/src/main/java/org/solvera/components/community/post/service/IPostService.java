// Stand-in for the Solvera platform library: the posts of the threads.
package org.solvera.components.community.post.service;

import org.solvera.components.community.post.bean.PostBean;

public interface IPostService {

	/** stores the post under a new id, its text as an attachment (contentId); answers it with that id */
	PostBean addPost(PostBean post);

	/** stores the text given as a new attachment (contentId) and the attachment group where given */
	void updatePost(PostBean post);

	/** the post with its text, or null */
	PostBean findPostById(String postId);
}
