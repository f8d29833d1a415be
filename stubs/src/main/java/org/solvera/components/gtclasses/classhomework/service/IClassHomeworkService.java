// Stand-in for the Solvera platform library: the homework of the classes.
package org.solvera.components.gtclasses.classhomework.service;

import java.util.List;

import org.solvera.components.gtclasses.classhomework.bean.ClassHomeworkBean;
import org.solvera.components.gtclasses.classhomework.bean.ClassHomeworkQuery;

public interface IClassHomeworkService {

	/** a page of the homework of the classes queryUserId was let in (of queryClassId), with the user's state */
	List<ClassHomeworkBean> findPortalClassJobList(ClassHomeworkQuery query);

	ClassHomeworkBean findClassHomeworkById(String homeworkId);

	/** a page of all the homework of queryClassId (of every class where none is given), latest deadline first */
	List<ClassHomeworkBean> findManagerJobList(ClassHomeworkQuery query);

	/** how many of the class's homework the user has not handed in */
	Integer findUnsubmitHomeworkNum(String classId, String userId);
}
