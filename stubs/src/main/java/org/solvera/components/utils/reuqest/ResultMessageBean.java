// Stand-in for the Solvera platform library: the outcome of an operation, the same bean as the project's mobile ResultMessageBean.
package org.solvera.components.utils.reuqest;

public class ResultMessageBean extends org.solvera.services.klxelearning.mobile.bean.ResultMessageBean {

	public ResultMessageBean(boolean excuteFlag, String excuteMsg) {
		super(excuteFlag, excuteMsg);
	}

	public ResultMessageBean() {
	}
}
