// Stand-in for the Solvera platform library: the posts of the classes' discussions, in table gc_class_discuss.
package org.solvera.components.gtclasses.classdiscuss.service.impl;

import java.util.UUID;

import org.solvera.components.gtclasses.classdiscuss.bean.ClassDiscussBean;
import org.solvera.components.gtclasses.classdiscuss.dao.IClassDiscussDao;
import org.solvera.components.gtclasses.classdiscuss.service.IClassDiscussService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.classdiscuss.service.impl.ClassDiscussServiceImpl")
public class ClassDiscussServiceImpl implements IClassDiscussService {

	@Autowired
	private IClassDiscussDao classDiscussDao;

	@Override
	public void addClassDiscuss(ClassDiscussBean discuss) {
		discuss.setDiscussId(UUID.randomUUID().toString().replace("-", ""));
		classDiscussDao.addClassDiscuss(discuss);
	}

	@Override
	public ClassDiscussBean findClassDiscussById(String discussId) {
		return classDiscussDao.findClassDiscussById(discussId);
	}

	@Override
	public void deleteClassDiscuss(String[] discussIds) {
		classDiscussDao.deleteClassDiscuss(discussIds);
	}
}
