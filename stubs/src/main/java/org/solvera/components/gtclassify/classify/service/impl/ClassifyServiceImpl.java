// Stand-in for the Solvera platform library: classifications and their trees, in table gt_classify.
package org.solvera.components.gtclassify.classify.service.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.solvera.components.gtclassify.classify.bean.ClassifyPo;
import org.solvera.components.gtclassify.classify.bean.ClassifyQuery;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.components.gtclassify.classify.service.ClassifyService;
import org.solvera.components.gtclassify.dao.IClassifyDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclassify.classify.service.impl.ClassifyServiceImpl")
public class ClassifyServiceImpl implements ClassifyService {

	@Autowired
	private IClassifyDao classifyDao;

	@Override
	public List<ClassifyDto> findTreeByQuery(ClassifyQuery query) {
		return toTrees(classifyDao.findSubtree(query));
	}

	@Override
	public List<ClassifyDto> findAllByQuery(ClassifyQuery query) {
		return classifyDao.findByTreePath(query);
	}

	@Override
	public List<ClassifyDto> findClassifyList(ClassifyQuery query) {
		return classifyDao.findClassifyList(query);
	}

	@Override
	public ClassifyDto findClassify(ClassifyQuery query) {
		List<ClassifyDto> list = classifyDao.findClassifyList(query);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<ClassifyDto> findFstClassifyByPage(ClassifyQuery query) {
		return classifyDao.findClassifyByPage(query);
	}

	@Override
	public ClassifyDto findClassifyByCode(ClassifyPo classify) {
		ClassifyDto found = classifyDao.findClassifyByCode(classify);
		if (found == null) {
			return null;
		}
		ClassifyQuery query = new ClassifyQuery();
		query.setQueryTreePath(found.getTreePath());
		return toTrees(classifyDao.findSubtree(query)).get(0);
	}

	@Override
	public List<ClassifyDto> findClassiListByCode(String classifyCode) {
		ClassifyPo classify = new ClassifyPo();
		classify.setClassifyCode(classifyCode);
		ClassifyDto found = classifyDao.findClassifyByCode(classify);
		if (found == null) {
			return new ArrayList<ClassifyDto>();
		}
		ClassifyQuery query = new ClassifyQuery();
		query.setQueryParentId(found.getClassifyId());
		return classifyDao.findClassifyList(query);
	}

	@Override
	public ClassifyDto findClassifyId(String classifyId) {
		ClassifyQuery query = new ClassifyQuery();
		query.setQueryClassifyId(classifyId);
		return classifyId == null || classifyId.isEmpty() ? null : findClassify(query);
	}

	@Override
	public List<String> findAllRelationClassifyId(String classifyId) {
		ClassifyQuery query = new ClassifyQuery();
		query.setQueryTreePath(classifyId);
		List<String> classifyIds = new ArrayList<String>();
		for (ClassifyDto classify : classifyDao.findByTreePath(query)) {
			classifyIds.add(classify.getClassifyId());
		}
		return classifyIds;
	}

	/** hangs each classification under its parent; those whose parent is not in the list are the roots */
	public static List<ClassifyDto> toTrees(List<ClassifyDto> classifies) {
		Map<String, ClassifyDto> byId = new LinkedHashMap<String, ClassifyDto>();
		for (ClassifyDto classify : classifies) {
			byId.put(classify.getClassifyId(), classify);
		}
		List<ClassifyDto> roots = new ArrayList<ClassifyDto>();
		for (ClassifyDto classify : classifies) {
			ClassifyDto parent = classify.getParentId() == null ? null : byId.get(classify.getParentId());
			(parent == null ? roots : parent.getChildren()).add(classify);
		}
		return roots;
	}
}
