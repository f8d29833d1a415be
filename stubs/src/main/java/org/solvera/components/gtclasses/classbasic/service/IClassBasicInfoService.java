// Stand-in for the Solvera platform library: the training classes.
package org.solvera.components.gtclasses.classbasic.service;

import java.util.Date;
import java.util.List;

import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoBean;
import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoQuery;

public interface IClassBasicInfoService {

	/** a page of the classes of teacherId, else of the student queryUserId (let in), else of all; with their teachers */
	List<ClassBasicInfoBean> findClassBasicInfoList(ClassBasicInfoQuery query);

	/** a page of the classes that queryUserId signed up for, let in or not */
	List<ClassBasicInfoBean> findEntryClassList(ClassBasicInfoQuery query);

	/** a page of the classes that queryUserId was let in */
	List<ClassBasicInfoBean> findMyClassBasicInfoList(ClassBasicInfoQuery query);

	int findMyClassNumByUser(String userId);

	/** a page of the classes in queryClassState that queryUserId signed up for */
	List<ClassBasicInfoBean> findSignUpClassByPage(ClassBasicInfoQuery query);

	/** class queryClassId where queryUserId signed up for it, else null */
	ClassBasicInfoBean findClassByUser(ClassBasicInfoQuery query);

	/** the class with its teachers, or null */
	ClassBasicInfoBean findClassBasicInfoById(String classId);

	/** a page of the classes in queryClassState, with queryUserId's verify state */
	List<ClassBasicInfoBean> findMobileClassList(ClassBasicInfoQuery query);

	/** a page of the classes of labelCode in queryClassState and queryClassCheckState, with queryUserId's verify state */
	List<ClassBasicInfoBean> findClassInfoByLabelCode(ClassBasicInfoQuery query);

	/** the credits of the classes the user passed that end between the dates given, of the class type given */
	Long getClassScoreByUser(String userId, Date beginTime, Date endTime, Integer classType);

	/** updates the fields that are set */
	void updateClassBasicInfo(ClassBasicInfoBean classBasicInfo);

	/** the class of certificate queryCertificateStuId with its lessons in rooms, or null */
	ClassBasicInfoBean findClassFaceCourseArrangement(ClassBasicInfoQuery query);
}
