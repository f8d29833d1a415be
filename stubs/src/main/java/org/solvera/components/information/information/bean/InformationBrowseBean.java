// Stand-in for the Solvera platform library: a view of a piece of information from an address.
package org.solvera.components.information.information.bean;

import java.util.Date;

public class InformationBrowseBean {

	private String informationBrowseId;

	private String informationId;

	private String informationBrowseIp;

	private Date informationBrowseTime;

	public String getInformationBrowseId() {
		return informationBrowseId;
	}

	public void setInformationBrowseId(String informationBrowseId) {
		this.informationBrowseId = informationBrowseId;
	}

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

	public Date getInformationBrowseTime() {
		return informationBrowseTime;
	}

	public void setInformationBrowseTime(Date informationBrowseTime) {
		this.informationBrowseTime = informationBrowseTime;
	}
}
