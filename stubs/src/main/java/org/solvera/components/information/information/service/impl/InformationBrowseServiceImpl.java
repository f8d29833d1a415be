// Stand-in for the Solvera platform library: the views of information, in table info_browse.
package org.solvera.components.information.information.service.impl;

import java.util.UUID;

import org.solvera.components.information.information.bean.InformationBrowseBean;
import org.solvera.components.information.information.bean.InformationBrowseQuery;
import org.solvera.components.information.information.dao.IInformationDao;
import org.solvera.components.information.information.service.IInformationBrowseService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.information.information.service.impl.InformationBrowseServiceImpl")
public class InformationBrowseServiceImpl implements IInformationBrowseService {

	@Autowired
	private IInformationDao informationDao;

	@Override
	public Integer findBrowseCount(InformationBrowseQuery query) {
		return informationDao.findBrowseCount(query);
	}

	@Override
	public void addInformationBrowse(InformationBrowseBean browse) {
		browse.setInformationBrowseId(UUID.randomUUID().toString().replace("-", ""));
		informationDao.addInformationBrowse(browse);
	}
}
