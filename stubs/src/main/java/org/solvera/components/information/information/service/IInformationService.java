// Stand-in for the Solvera platform library: published information.
package org.solvera.components.information.information.service;

import java.util.List;

import org.solvera.components.information.information.bean.InformationBean;
import org.solvera.components.information.information.bean.InformationQuery;

public interface IInformationService {

	/** a page of the information in the query's publish state and classification (or below it), newest first */
	List<InformationBean> findInformationList(InformationQuery query);

	InformationBean findInformationById(String informationId);
}
