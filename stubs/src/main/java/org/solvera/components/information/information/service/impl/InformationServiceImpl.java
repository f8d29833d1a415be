// Stand-in for the Solvera platform library: published information, in table info_information.
package org.solvera.components.information.information.service.impl;

import java.util.List;

import org.solvera.components.information.information.bean.InformationBean;
import org.solvera.components.information.information.bean.InformationQuery;
import org.solvera.components.information.information.dao.IInformationDao;
import org.solvera.components.information.information.service.IInformationService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.information.information.service.impl.InformationServiceImpl")
public class InformationServiceImpl implements IInformationService {

	@Autowired
	private IInformationDao informationDao;

	@Override
	public List<InformationBean> findInformationList(InformationQuery query) {
		return informationDao.findInformationByPage(query);
	}

	@Override
	public InformationBean findInformationById(String informationId) {
		return informationDao.findInformationById(informationId);
	}
}
