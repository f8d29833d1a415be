// Stand-in for the Solvera platform library: published information.
package org.solvera.components.information.information.service;

import java.util.List;
import java.util.Map;

import org.solvera.components.information.information.bean.InformationBean;
import org.solvera.components.information.information.bean.InformationQuery;

public interface IInformationService {

	/** a page of the information by state and title, in queryClassifyId or below it, in the query's sort order (else newest first) */
	List<InformationBean> findInformationList(InformationQuery query);

	/** a page of the information by state, in queryClassifyId (and below it where hotNews is SHOW_CHILD), pinned first, then newest */
	List<InformationBean> findPortalInfoList(InformationQuery query);

	InformationBean findInformationById(String informationId);

	/** updates the fields that are set */
	void updateInformation(InformationBean information);

	/** the published information carrying the label */
	List<InformationBean> findInforLabel(String labelCode);

	/** a page of the published information carrying the query's labelCode, in queryClassifyId or below it */
	List<InformationBean> findInforLabelByPage(InformationQuery query);

	/** records a view: entityId, entityName, classifyId, classifyName, clickNumber */
	void addInformationPv(Map<String, String> notice);
}
