// Stand-in for the Solvera platform library: the notices of the classes, in table gc_class_attention.
package org.solvera.components.gtclasses.classattention.service.impl;

import java.util.List;
import java.util.UUID;

import org.solvera.components.gtclasses.classattention.bean.ClassAttentionBean;
import org.solvera.components.gtclasses.classattention.bean.ClassAttentionQuery;
import org.solvera.components.gtclasses.classattention.dao.IClassAttentionDao;
import org.solvera.components.gtclasses.classattention.service.IClassAttentionService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.classattention.service.impl.ClassAttentionServiceImpl")
public class ClassAttentionServiceImpl implements IClassAttentionService {

	@Autowired
	private IClassAttentionDao classAttentionDao;

	@Override
	public List<ClassAttentionBean> findClassAttentionList(ClassAttentionQuery query) {
		return classAttentionDao.findClassAttentionByPage(query);
	}

	@Override
	public ClassAttentionBean findClassAttentionById(String attentionId) {
		return classAttentionDao.findClassAttentionById(attentionId);
	}

	@Override
	public void addClassAttention(ClassAttentionBean attention) {
		attention.setAttentionId(UUID.randomUUID().toString().replace("-", ""));
		classAttentionDao.addClassAttention(attention);
	}

	@Override
	public void deleteClassAttention(String[] attentionIds) {
		classAttentionDao.deleteClassAttention(attentionIds);
	}
}
