// Stand-in for the Solvera platform library: the views of information, one per address.
package org.solvera.components.information.information.service;

import org.solvera.components.information.information.bean.InformationBrowseBean;
import org.solvera.components.information.information.bean.InformationBrowseQuery;

public interface IInformationBrowseService {

	/** how often the information was viewed from the address */
	Integer findBrowseCount(InformationBrowseQuery query);

	void addInformationBrowse(InformationBrowseBean browse);
}
