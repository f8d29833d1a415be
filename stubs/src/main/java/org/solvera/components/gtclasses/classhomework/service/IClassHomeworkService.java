// Stand-in for the Solvera platform library: the homework of the classes.
package org.solvera.components.gtclasses.classhomework.service;

import java.util.List;

import org.solvera.components.gtclasses.classhomework.bean.ClassHomeworkBean;
import org.solvera.components.gtclasses.classhomework.bean.ClassHomeworkQuery;

public interface IClassHomeworkService {

	/** a page of the homework of the classes queryUserId was let in (of queryClassId), with the user's state */
	List<ClassHomeworkBean> findPortalClassJobList(ClassHomeworkQuery query);

	ClassHomeworkBean findClassHomeworkById(String homeworkId);
}
