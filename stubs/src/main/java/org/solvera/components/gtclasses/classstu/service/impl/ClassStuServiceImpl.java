// Stand-in for the Solvera platform library: the students of the classes, in table gc_class_stu.
package org.solvera.components.gtclasses.classstu.service.impl;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.solvera.components.certificate.stu.bean.CertificateStuBean;
import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.gtclasses.classstu.bean.ClassStuQuery;
import org.solvera.components.gtclasses.classstu.bean.UserCertificateQuery;
import org.solvera.components.gtclasses.classstu.dao.IClassStuDao;
import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.gtclasses.exception.ClassException;
import org.solvera.components.gtclasses.subject.ClassStuSubject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.classstu.service.impl.ClassStuServiceImpl")
public class ClassStuServiceImpl implements IClassStuService {

	@Autowired
	private IClassStuDao classStuDao;

	@Autowired
	private ClassStuSubject classStuSubject;

	@Override
	public List<ClassStuBean> findClassStuList(ClassStuQuery query) {
		return classStuDao.findClassStuList(query);
	}

	@Override
	public ClassStuBean findClassStu(String classId, String userId) {
		ClassStuQuery query = new ClassStuQuery();
		query.setQueryClassId(classId);
		query.setQueryUserId(userId);
		List<ClassStuBean> list = classStuDao.findClassStuList(query);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public void addClassStu(ClassStuBean classStu) {
		for (String stuId : classStu.getStuIds()) {
			classStuDao.addClassStu(classStu, UUID.randomUUID().toString().replace("-", ""), stuId);
		}
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("classId", classStu.getClassId());
		data.put("userIdArr", String.join(",", classStu.getStuIds()));
		data.put("action", "create");
		classStuSubject.notifyObservers(data);
	}

	@Override
	public List<String> findStuIdsByClass(String classId) {
		return classStuDao.findStuIdsByClass(classId);
	}

	@Override
	public List<String> findActiveStuIdsByClass(String classId) {
		return classStuDao.findActiveStuIdsByClass(classId);
	}

	@Override
	public List<CertificateStuBean> findUserClassCertificateList(UserCertificateQuery query) {
		return classStuDao.findUserClassCertificateByPage(query);
	}

	@Override
	public void checkIsSignUpClass(ClassStuBean classStu) throws ClassException {
		if (findClassStu(classStu.getClassId(), classStu.getUserId()) != null) {
			throw new ClassException("您已报名该班级");
		}
	}
}
