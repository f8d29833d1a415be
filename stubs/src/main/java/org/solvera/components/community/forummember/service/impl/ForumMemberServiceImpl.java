// Stand-in for the Solvera platform library: the members of the forums, in table cm_forum_member (the project only injects it).
package org.solvera.components.community.forummember.service.impl;

import org.solvera.components.community.forummember.service.IForumMemberService;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.community.forummember.service.impl.ForumMemberServiceImpl")
public class ForumMemberServiceImpl implements IForumMemberService {
}
