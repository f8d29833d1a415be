// Stand-in for the Solvera platform library: what forums to find.
package org.solvera.components.community.forum.bean;

import org.solvera.core.service.Query;

public class ForumQuery extends Query<ForumBean> {
}
