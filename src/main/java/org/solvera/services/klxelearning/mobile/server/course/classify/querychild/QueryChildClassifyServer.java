/*
 * Answers "findChildClassify" at version "1_0_0" by finding one course classification node by ID
 * in the cached COURSE tree. doProcess reads classifyId from the request and loads the whole tree
 * from the cache service. findChildClassify then searches it depth-first and returns the matching
 * node with its subtree, or null if no node matches.
 */
package org.solvera.services.klxelearning.mobile.server.course.classify.querychild;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclassify.cache.ClassifyCacheService;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 查询课程所有子分类
 */
@Service("org.solvera.services.klxelearning.mobile.server.course.classify.querychild.QueryChildClassifyServer")
public class QueryChildClassifyServer extends  DispatcherAbstractServiceImpl{
	
	@Autowired
	@Qualifier("org.solvera.components.gtclassify.cache.service.ClassifyCacheServiceImpl")
	private ClassifyCacheService classifyCacheService;

	@Override
	public String getServiceCode() {
		return "findChildClassify";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		String classifyId = request.getParameter("classifyId");
		List<ClassifyDto> classifyList = classifyCacheService.findClaTreeByClaTypeCode("COURSE");
		return findChildClassify(classifyId, classifyList);
	}

	/**
	 * Pre-order depth-first search: each node is checked before its children, and the first match
	 * stops every enclosing loop. With roots R1 and R2 and the target under R1's child C, R1
	 * misses, recursion into C matches, and R2 is never visited.
	 */
	private ClassifyDto findChildClassify(String classifyId,List<ClassifyDto> classifyList){
		ClassifyDto childBean = null;
		
		for (ClassifyDto dto : classifyList) {
			// getClassifyId is called on every visited node, so each node must carry an ID. A null
			// classifyId parameter matches nothing, and the search returns null.
			if (dto.getClassifyId().equals(classifyId)) {
				childBean = dto;
				break;
			} else {
				// getChildren is passed straight into the recursion, so leaf nodes must hold an
				// empty list rather than null.
				childBean = findChildClassify(classifyId, dto.getChildren());
				if (PropertyUtil.objectNotEmpty(childBean))
					break;
			}
		}
		return childBean;
	}
	
}
