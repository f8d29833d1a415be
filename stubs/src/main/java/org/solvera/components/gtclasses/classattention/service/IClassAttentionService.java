// Stand-in for the Solvera platform library: the notices of the classes.
package org.solvera.components.gtclasses.classattention.service;

import java.util.List;

import org.solvera.components.gtclasses.classattention.bean.ClassAttentionBean;
import org.solvera.components.gtclasses.classattention.bean.ClassAttentionQuery;

public interface IClassAttentionService {

	/** a page of the notices of queryClassId, newest first */
	List<ClassAttentionBean> findClassAttentionList(ClassAttentionQuery query);

	ClassAttentionBean findClassAttentionById(String attentionId);

	/** sets the new id on the bean */
	void addClassAttention(ClassAttentionBean attention);

	void deleteClassAttention(String[] attentionIds);
}
