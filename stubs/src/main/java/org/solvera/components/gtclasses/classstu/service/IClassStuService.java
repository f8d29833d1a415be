// Stand-in for the Solvera platform library: the students of the classes.
package org.solvera.components.gtclasses.classstu.service;

import java.util.List;

import org.solvera.components.certificate.stu.bean.CertificateStuBean;
import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.gtclasses.classstu.bean.ClassStuQuery;
import org.solvera.components.gtclasses.classstu.bean.UserCertificateQuery;
import org.solvera.components.gtclasses.exception.ClassException;

public interface IClassStuService {

	/** the students of queryClassId and queryUserId, with their names */
	List<ClassStuBean> findClassStuList(ClassStuQuery query);

	/** the user's row in the class, or null */
	ClassStuBean findClassStu(String classId, String userId);

	/** adds a row per stuIds, then tells the observers of ClassStuSubject */
	void addClassStu(ClassStuBean classStu);

	/** the users of the class */
	List<String> findStuIdsByClass(String classId);

	/** the users let in to the class (verify state 1) */
	List<String> findActiveStuIdsByClass(String classId);

	/** a page of the certificates gained in classes by queryUserId, or by the person of queryUserName and queryUserIdCard, with the class names */
	List<CertificateStuBean> findUserClassCertificateList(UserCertificateQuery query);

	/** @throws ClassException where the user (userId) is in the class already */
	void checkIsSignUpClass(ClassStuBean classStu) throws ClassException;
}
