// Stand-in for the Solvera platform library: the training classes, in table gc_class_basic.
package org.solvera.components.gtclasses.classbasic.service.impl;

import java.util.Date;
import java.util.List;

import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoBean;
import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoQuery;
import org.solvera.components.gtclasses.classbasic.dao.IClassBasicInfoDao;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherQuery;
import org.solvera.components.gtclasses.classteacher.service.IClassTeacherService;
import org.solvera.components.gtclasses.facecoursearrangement.dao.IFaceCourseArrangementDao;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
public class ClassBasicInfoServiceImpl implements IClassBasicInfoService {

	@Autowired
	private IClassBasicInfoDao classBasicInfoDao;

	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classteacher.service.impl.ClassTeacherServiceImpl")
	private IClassTeacherService classTeacherService;

	@Autowired
	private IFaceCourseArrangementDao faceCourseArrangementDao;

	@Override
	public List<ClassBasicInfoBean> findClassBasicInfoList(ClassBasicInfoQuery query) {
		boolean stuOnly = !PropertyUtil.objectNotEmpty(query.getTeacherId()) && PropertyUtil.objectNotEmpty(query.getQueryUserId());
		List<ClassBasicInfoBean> list = classBasicInfoDao.findClassBasicInfoByPage(query, stuOnly, 1);
		for (ClassBasicInfoBean classBean : list) {
			fillTeachers(classBean);
		}
		return list;
	}

	@Override
	public List<ClassBasicInfoBean> findEntryClassList(ClassBasicInfoQuery query) {
		return classBasicInfoDao.findClassBasicInfoByPage(query, true, null);
	}

	@Override
	public List<ClassBasicInfoBean> findMyClassBasicInfoList(ClassBasicInfoQuery query) {
		return classBasicInfoDao.findClassBasicInfoByPage(query, true, 1);
	}

	@Override
	public int findMyClassNumByUser(String userId) {
		return classBasicInfoDao.findMyClassNumByUser(userId);
	}

	@Override
	public List<ClassBasicInfoBean> findSignUpClassByPage(ClassBasicInfoQuery query) {
		return classBasicInfoDao.findClassBasicInfoByPage(query, true, null);
	}

	@Override
	public ClassBasicInfoBean findClassByUser(ClassBasicInfoQuery query) {
		query.setPageSize(-1);
		List<ClassBasicInfoBean> list = classBasicInfoDao.findClassBasicInfoByPage(query, true, null);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public ClassBasicInfoBean findClassBasicInfoById(String classId) {
		ClassBasicInfoBean classBean = classBasicInfoDao.findClassBasicInfoById(classId);
		if (classBean != null) {
			fillTeachers(classBean);
		}
		return classBean;
	}

	@Override
	public List<ClassBasicInfoBean> findMobileClassList(ClassBasicInfoQuery query) {
		return classBasicInfoDao.findClassBasicInfoByPage(query, false, null);
	}

	@Override
	public List<ClassBasicInfoBean> findClassInfoByLabelCode(ClassBasicInfoQuery query) {
		return classBasicInfoDao.findClassBasicInfoByPage(query, false, null);
	}

	@Override
	public Long getClassScoreByUser(String userId, Date beginTime, Date endTime, Integer classType) {
		return classBasicInfoDao.getClassScoreByUser(userId, beginTime, endTime, classType);
	}

	@Override
	public ClassBasicInfoBean findClassFaceCourseArrangement(ClassBasicInfoQuery query) {
		ClassBasicInfoBean classBean = classBasicInfoDao.findClassByCertificateStuId(query.getQueryCertificateStuId());
		if (classBean != null) {
			classBean.setFaceCourseArrangementList(faceCourseArrangementDao.findFaceCourseList(classBean.getClassId()));
		}
		return classBean;
	}

	private void fillTeachers(ClassBasicInfoBean classBean) {
		ClassTeacherQuery query = new ClassTeacherQuery();
		query.setQueryClassId(classBean.getClassId());
		query.setPageSize(-1);
		classBean.setClassTeacherList(classTeacherService.findClassTeacherList(query));
	}

	@Override
	public void updateClassBasicInfo(ClassBasicInfoBean classBasicInfo) {
		classBasicInfoDao.updateClassBasicInfo(classBasicInfo);
	}
}
