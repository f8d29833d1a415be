// Stand-in for the Solvera platform library: the files that classes give their students to learn, in table gc_learn_resource.
package org.solvera.components.gtclasses.learnresource.service.impl;

import java.util.List;
import java.util.UUID;

import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceQuery;
import org.solvera.components.gtclasses.learnresource.dao.IClassLearnResourceDao;
import org.solvera.components.gtclasses.learnresource.service.IClassLearnResourceService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.learnresource.service.impl.ClassLearnResourceServiceImpl")
public class ClassLearnResourceServiceImpl implements IClassLearnResourceService {

	@Autowired
	private IClassLearnResourceDao classLearnResourceDao;

	@Override
	public List<ClassLearnResourceBean> findClassLearnResourceList(ClassLearnResourceQuery query) {
		return classLearnResourceDao.findClassLearnResourceByPage(query);
	}

	@Override
	public void addClassLearnResource(ClassLearnResourceBean resource) {
		resource.setResourceId(UUID.randomUUID().toString().replace("-", ""));
		classLearnResourceDao.addClassLearnResource(resource);
	}

	@Override
	public void updateClassLearnResource(ClassLearnResourceBean resource) {
		classLearnResourceDao.updateClassLearnResource(resource);
	}

	@Override
	public void deleteClassLearnResource(String[] resourceIds) {
		classLearnResourceDao.deleteClassLearnResource(resourceIds);
	}
}
