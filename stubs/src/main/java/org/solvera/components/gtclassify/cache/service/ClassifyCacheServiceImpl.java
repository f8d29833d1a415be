// Stand-in for the Solvera platform library: the classification trees by type, read from table gt_classify.
package org.solvera.components.gtclassify.cache.service;

import java.util.List;

import org.solvera.components.gtclassify.cache.ClassifyCacheService;
import org.solvera.components.gtclassify.classify.bean.ClassifyQuery;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.components.gtclassify.classify.service.impl.ClassifyServiceImpl;
import org.solvera.components.gtclassify.dao.IClassifyDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclassify.cache.service.ClassifyCacheServiceImpl")
public class ClassifyCacheServiceImpl implements ClassifyCacheService {

	@Autowired
	private IClassifyDao classifyDao;

	@Override
	public List<ClassifyDto> findClaTreeByClaTypeCode(String classifyTypeCode) {
		ClassifyQuery query = new ClassifyQuery();
		query.setQueryClassifyTypeCode(classifyTypeCode);
		return ClassifyServiceImpl.toTrees(classifyDao.findClassifyList(query));
	}
}
