// Stand-in for the Solvera platform library: comments on information, in table info_msg.
package org.solvera.components.information.informationmsg.service.impl;

import java.util.List;
import java.util.UUID;

import org.solvera.components.information.informationmsg.bean.InformationMsgBean;
import org.solvera.components.information.informationmsg.bean.InformationMsgQuery;
import org.solvera.components.information.informationmsg.dao.IInformationMsgDao;
import org.solvera.components.information.informationmsg.service.IInformationMsgService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.information.informationmsg.service.impl.InformationMsgServiceImpl")
public class InformationMsgServiceImpl implements IInformationMsgService {

	@Autowired
	private IInformationMsgDao informationMsgDao;

	@Override
	public void addInformationMsg(InformationMsgBean msg) {
		msg.setMsgId(UUID.randomUUID().toString().replace("-", ""));
		informationMsgDao.addInformationMsg(msg);
	}

	@Override
	public InformationMsgBean findInformationMsgById(String msgId) {
		return informationMsgDao.findInformationMsgById(msgId);
	}

	@Override
	public void deleteInformationMsg(String[] msgIds) {
		informationMsgDao.deleteInformationMsg(msgIds);
	}

	@Override
	public List<InformationMsgBean> findInformationMsgList(InformationMsgQuery query) {
		return informationMsgDao.findInformationMsgByPage(query);
	}
}
