// Stand-in for the Solvera platform library: whose views to count.
package org.solvera.components.information.information.bean;

import org.solvera.core.service.Query;

public class InformationBrowseQuery extends Query<InformationBrowseBean> {

	private String informationId;

	private String informationBrowseIp;

	public String getInformationId() {
		return informationId;
	}

	public void setInformationId(String informationId) {
		this.informationId = informationId;
	}

	public String getInformationBrowseIp() {
		return informationBrowseIp;
	}

	public void setInformationBrowseIp(String informationBrowseIp) {
		this.informationBrowseIp = informationBrowseIp;
	}
}
