// Stand-in for the Solvera platform library: the posts of the classes' discussions.
package org.solvera.components.gtclasses.classdiscuss.service;

import org.solvera.components.gtclasses.classdiscuss.bean.ClassDiscussBean;

public interface IClassDiscussService {

	/** sets the new id on the bean */
	void addClassDiscuss(ClassDiscussBean discuss);

	ClassDiscussBean findClassDiscussById(String discussId);

	void deleteClassDiscuss(String[] discussIds);
}
