// Stand-in for the Solvera platform library: published information, in table info_information.
package org.solvera.components.information.information.service.impl;

import java.util.List;
import java.util.Map;

import org.solvera.components.information.InformationConstants;
import org.solvera.components.information.information.bean.InformationBean;
import org.solvera.components.information.information.bean.InformationQuery;
import org.solvera.components.information.information.dao.IInformationDao;
import org.solvera.components.information.information.service.IInformationService;
import org.solvera.core.service.SortField;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.information.information.service.impl.InformationServiceImpl")
public class InformationServiceImpl implements IInformationService {

	private static final String NEWEST = "i.publish_time DESC";

	@Autowired
	private IInformationDao informationDao;

	@Override
	public List<InformationBean> findInformationList(InformationQuery query) {
		return informationDao.findInformationByPage(query, true, orderBy(query.getSortFields()));
	}

	@Override
	public List<InformationBean> findPortalInfoList(InformationQuery query) {
		return informationDao.findInformationByPage(query, InformationConstants.SHOW_CHILD.equals(query.getHotNews()),
				"i.is_top, " + NEWEST);
	}

	@Override
	public InformationBean findInformationById(String informationId) {
		return informationDao.findInformationById(informationId);
	}

	@Override
	public void updateInformation(InformationBean information) {
		informationDao.updateInformation(information);
	}

	@Override
	public List<InformationBean> findInforLabel(String labelCode) {
		return informationDao.findInforLabel(labelCode);
	}

	@Override
	public List<InformationBean> findInforLabelByPage(InformationQuery query) {
		query.setQueryPublishState("1");
		return informationDao.findInformationByPage(query, true, NEWEST);
	}

	@Override
	public void addInformationPv(Map<String, String> notice) {
		informationDao.addInformationPv(notice);
	}

	/** the sort fields as columns (a property name such as publishTime is column publish_time) */
	private static String orderBy(SortField[] sortFields) {
		if (sortFields == null || sortFields.length == 0) {
			return NEWEST;
		}
		StringBuilder orderBy = new StringBuilder();
		for (SortField field : sortFields) {
			if (!field.getFieldName().matches("[A-Za-z]+")) {
				throw new IllegalArgumentException("no such sort field: " + field.getFieldName());
			}
			orderBy.append(orderBy.length() > 0 ? ", " : "").append("i.")
					.append(field.getFieldName().replaceAll("([A-Z])", "_$1").toLowerCase())
					.append("DESC".equalsIgnoreCase(field.getSortType()) ? " DESC" : " ASC");
		}
		return orderBy.toString();
	}
}
