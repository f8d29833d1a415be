// Stand-in for the Solvera platform library: users' play progress on resources.
package org.solvera.components.gtresource.userplayprogress.service;

import org.solvera.components.gtresource.userplayprogress.bean.PlayProgressQuery;
import org.solvera.components.gtresource.userplayprogress.bean.UserPlayProgressBean;

public interface IPlayProgressService {

	/** the user's progress on the resource, or null */
	UserPlayProgressBean findCurrentPlayProgress(PlayProgressQuery query);

	void saveCurrentPlayProgress(UserPlayProgressBean progress);
}
