// Stand-in for the Solvera platform library: comments on information.
package org.solvera.components.information.informationmsg.service;

import java.util.List;

import org.solvera.components.information.informationmsg.bean.InformationMsgBean;
import org.solvera.components.information.informationmsg.bean.InformationMsgQuery;

public interface IInformationMsgService {

	/** sets the comment's new id */
	void addInformationMsg(InformationMsgBean msg);

	InformationMsgBean findInformationMsgById(String msgId);

	void deleteInformationMsg(String[] msgIds);

	/** a page of a piece of information's comments by state, with their authors, newest first */
	List<InformationMsgBean> findInformationMsgList(InformationMsgQuery query);
}
