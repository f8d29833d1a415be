// Stand-in for the Solvera platform library: the students' sign-ins, in table sign_stu.
package org.solvera.components.signature.signstu.service.impl;

import java.util.List;
import java.util.UUID;

import org.solvera.components.signature.signstu.bean.SignatureStuBean;
import org.solvera.components.signature.signstu.bean.SignatureStuQuery;
import org.solvera.components.signature.signstu.dao.ISignatureStuDao;
import org.solvera.components.signature.signstu.service.ISignatureStuService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.signature.signstu.service.impl.SignatureStuServiceImpl")
public class SignatureStuServiceImpl implements ISignatureStuService {

	@Autowired
	private ISignatureStuDao signatureStuDao;

	@Override
	public void addSignatureStu(SignatureStuBean signStu) {
		signStu.setSignStuId(UUID.randomUUID().toString().replace("-", ""));
		signatureStuDao.addSignatureStu(signStu);
	}

	@Override
	public List<SignatureStuBean> findStuSingleDaySign(SignatureStuQuery query) {
		return signatureStuDao.findStuSingleDaySign(query);
	}
}
