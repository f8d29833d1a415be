// Stand-in for the Solvera platform library: the students' sign-ins.
package org.solvera.components.signature.signstu.service;

import java.util.List;

import org.solvera.components.signature.signstu.bean.SignatureStuBean;
import org.solvera.components.signature.signstu.bean.SignatureStuQuery;

public interface ISignatureStuService {

	void addSignatureStu(SignatureStuBean signStu);

	/** queryUserId's sign-ins of querySignDate under the rules of class queryOrgId, newest first */
	List<SignatureStuBean> findStuSingleDaySign(SignatureStuQuery query);
}
