// Stand-in for the Solvera platform library: users' play progress on resources, in table res_user_play_progress.
package org.solvera.components.gtresource.userplayprogress.service.imp;

import org.solvera.components.gtresource.dao.IResourceDao;
import org.solvera.components.gtresource.userplayprogress.bean.PlayProgressQuery;
import org.solvera.components.gtresource.userplayprogress.bean.UserPlayProgressBean;
import org.solvera.components.gtresource.userplayprogress.service.IPlayProgressService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtresource.userplayprogress.service.imp.PlayProgressService")
public class PlayProgressService implements IPlayProgressService {

	@Autowired
	private IResourceDao resourceDao;

	@Override
	public UserPlayProgressBean findCurrentPlayProgress(PlayProgressQuery query) {
		return resourceDao.findPlayProgress(query);
	}

	@Override
	public void saveCurrentPlayProgress(UserPlayProgressBean progress) {
		resourceDao.savePlayProgress(progress);
	}
}
