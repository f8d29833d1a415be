/*
 * Answers "findCourseClassify" at version "1_0_0" with the course classification tree below a
 * fixed root and does not read the request. It builds a query for type COURSE, level 2 and tree
 * path COURSE_ROOT_ID, then returns the children of the first node that the tree query yields.
 */
package org.solvera.services.klxelearning.mobile.server.course.classify.query;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclassify.classify.bean.ClassifyQuery;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.components.gtclassify.classify.service.ClassifyService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 查询课程分类
 */
@Service("org.solvera.services.klxelearning.mobile.server.course.classify.query.QueryClassifyServer")
public class QueryClassifyServer extends  DispatcherAbstractServiceImpl{

	@Resource
	@Qualifier("org.solvera.components.gtclassify.classify.service.impl.ClassifyServiceImpl")
	private ClassifyService classifyService;

	@Override
	public String getServiceCode() {
		return "findCourseClassify";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		ClassifyQuery query = new ClassifyQuery();
		query.setQueryClassifyTypeCode("COURSE");
		query.setQueryClassifyLevel(2);
		query.setQueryTreePath("COURSE_ROOT_ID");
		List<ClassifyDto> classifyList=classifyService.findTreeByQuery(query);
		// If the tree query yields nothing, that result is returned unchanged. Otherwise the first
		// node itself is dropped, only its children are returned, and any further top-level nodes
		// are ignored.
		if (PropertyUtil.objectNotEmpty(classifyList)) {
			classifyList=classifyList.get(0).getChildren();
		}
		return classifyList;
	}

}
