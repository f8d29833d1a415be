/*
 * Answers "findFstCourseClassify" at version "1_0_0" by returning the course classifications
 * directly under COURSE_ROOT_ID, filtered by the hot flag ClassifyContants.SHOW_CHILD. The request
 * is not read. The fixed query goes to the classification service's paged lookup, and its list is
 * returned unchanged, with no naming strategy override in this class.
 */
package org.solvera.services.klxelearning.mobile.server.course.classify.query;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclassify.ClassifyContants;
import org.solvera.components.gtclassify.classify.bean.ClassifyQuery;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.components.gtclassify.classify.service.ClassifyService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.course.classify.query.QueryFstClassifyServer")
public class QueryFstClassifyServer extends  DispatcherAbstractServiceImpl{

	@Resource
	@Qualifier("org.solvera.components.gtclassify.classify.service.impl.ClassifyServiceImpl")
	private ClassifyService classifyService;

	@Override
	public String getServiceCode() {
		return "findFstCourseClassify";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {

		ClassifyQuery query = new ClassifyQuery();
		query.setQueryClassifyTypeCode("COURSE");
		query.setQueryClassifyIsHot(ClassifyContants.SHOW_CHILD);
		// A parent ID is used here, not a tree path as in the level-2 tree lookup, so only direct
		// children of the root are selected.
		query.setQueryParentId("COURSE_ROOT_ID");
		
		List<ClassifyDto> classifyList = classifyService.findFstClassifyByPage(query);
		
		return classifyList;
	}
	
}
