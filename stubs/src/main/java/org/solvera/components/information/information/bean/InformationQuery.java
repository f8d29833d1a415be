// Stand-in for the Solvera platform library: what information to find.
package org.solvera.components.information.information.bean;

import org.solvera.core.service.Query;

public class InformationQuery extends Query<InformationBean> {

	private String queryInformationId;

	private String queryPublishState;

	/** the classification or one below it */
	private String queryClassifyId;

	private String queryClassifyCode;

	/** part of the title */
	private String queryTitle;

	/** InformationConstants.SHOW_CHILD: findPortalInfoList takes the classifications below queryClassifyId in */
	private Integer hotNews;

	private String labelCode;

	public String getQueryInformationId() {
		return queryInformationId;
	}

	public void setQueryInformationId(String queryInformationId) {
		this.queryInformationId = queryInformationId;
	}

	public String getQueryPublishState() {
		return queryPublishState;
	}

	public void setQueryPublishState(String queryPublishState) {
		this.queryPublishState = queryPublishState;
	}

	public String getQueryClassifyId() {
		return queryClassifyId;
	}

	public void setQueryClassifyId(String queryClassifyId) {
		this.queryClassifyId = queryClassifyId;
	}

	public String getQueryClassifyCode() {
		return queryClassifyCode;
	}

	public void setQueryClassifyCode(String queryClassifyCode) {
		this.queryClassifyCode = queryClassifyCode;
	}

	public String getQueryTitle() {
		return queryTitle;
	}

	public void setQueryTitle(String queryTitle) {
		this.queryTitle = queryTitle;
	}

	public Integer getHotNews() {
		return hotNews;
	}

	public void setHotNews(Integer hotNews) {
		this.hotNews = hotNews;
	}

	public String getLabelCode() {
		return labelCode;
	}

	public void setLabelCode(String labelCode) {
		this.labelCode = labelCode;
	}
}
