// Stand-in for the Solvera platform library: the teachers of the classes.
package org.solvera.components.gtclasses.classteacher.service;

import java.util.List;

import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherBean;
import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherQuery;

public interface IClassTeacherService {

	/** a page of the teachers of queryClassId and queryTeacherId (page size -1: all) */
	List<ClassTeacherBean> findClassTeacherList(ClassTeacherQuery query);

	List<String> findTeacherIdsByClass(String classId);
}
