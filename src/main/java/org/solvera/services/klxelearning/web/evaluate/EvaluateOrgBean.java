/*
 * Pairs one evaluation with its configuration and the display name of the evaluated object,
 * forming the entries of the feed that EvaluateController.studentEvaluate puts on the Model.
 */
package org.solvera.services.klxelearning.web.evaluate;

import org.solvera.components.evaluates.evaluate.bean.EvaluateBean;
import org.solvera.components.evaluates.evaluateconfig.bean.EvaluateConfigBean;

public class EvaluateOrgBean {

	//机构名称
	private String orgName;
	//评论相关信息
	private EvaluateBean evaluateBean;
	//评论配置信息
	private EvaluateConfigBean configBean;
	
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public EvaluateBean getEvaluateBean() {
		return evaluateBean;
	}
	public void setEvaluateBean(EvaluateBean evaluateBean) {
		this.evaluateBean = evaluateBean;
	}
	public EvaluateConfigBean getConfigBean() {
		return configBean;
	}
	public void setConfigBean(EvaluateConfigBean configBean) {
		this.configBean = configBean;
	}
}
