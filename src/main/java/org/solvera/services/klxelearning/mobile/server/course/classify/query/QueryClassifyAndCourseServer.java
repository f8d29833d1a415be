/*
 * Answers "findClassifyAndCourse" at version "1_0_0" by grouping courses under each requested
 * classification. Request parameters are bound to a CourseQuery. For each classification ID in it,
 * the classification is loaded, and the same query, narrowed to that one ID, fetches a page of
 * mobile courses. Only classifications with at least one course are returned, each as a
 * ClassifyCourseBean, and course fields are renamed through the course naming strategy.
 */
package org.solvera.services.klxelearning.mobile.server.course.classify.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.course.bean.CourseQuery;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.components.gtclassify.classify.service.ClassifyService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.solvera.services.klxelearning.mobile.server.course.CourseNamingStrategy;
import org.solvera.services.klxelearning.mobile.server.course.classify.bean.ClassifyCourseBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 查询课程分类和所属课程
 * 
 */
@Service("org.solvera.services.klxelearning.mobile.server.course.classify.query.QueryClassifyAndCourseServer")
public class QueryClassifyAndCourseServer extends  DispatcherAbstractServiceImpl{

	@Resource
	@Qualifier("org.solvera.components.gtclassify.classify.service.impl.ClassifyServiceImpl")
	private ClassifyService classifyService;

	@Autowired
	@Qualifier("org.solvera.components.courseinfo.course.service.impl.CourseServiceImpl")
	private ICourseService courseService;

	@Override
	public String getServiceCode() {
		return "findClassifyAndCourse";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}
	@SuppressWarnings("unchecked")
	@Override
	protected Object doProcess(HttpServletRequest request) {
		CourseQuery courseQuery=null;
		try{
			// Any binding failure returns a failure message bean instead of a list, so callers
			// must handle both result shapes.
			courseQuery=HttpServletRequestUtils.paramToObj(request, CourseQuery.class);
		}catch(Exception e){
			return new ResultMessageBean(false, "查询失败");
		}
		String[] queryClassifyIds = courseQuery.getQueryClassifyIds();
		List<ClassifyCourseBean> classifyCourseList = new ArrayList<ClassifyCourseBean>();
		ClassifyCourseBean classifyCourse = null;
		ClassifyDto classifyDto = null;
		// The request must supply queryClassifyIds, and the results keep its order. For IDs A and
		// B where only B has courses, the result holds a single entry, for B.
		for (String classifyId : queryClassifyIds) {
			classifyDto = classifyService.findClassifyId(classifyId);
			classifyCourse = new ClassifyCourseBean();
			classifyCourse.setClassifyBean(classifyDto);
			
			// The shared query is overwritten on each pass so that every page is filtered by one
			// classification only, while paging and other filters from the request carry over
			// unchanged.
			courseQuery.setQueryClassifyIds(new String[]{classifyId});
			List<CourseBean> courseBeanList = courseService.findMobileCourseByPage(courseQuery);
			if (PropertyUtil.objectNotEmpty(courseBeanList)) {
				classifyCourse.setCourseList(courseBeanList);
				classifyCourseList.add(classifyCourse);
			}
		}
		return classifyCourseList;

	}

	@Override
	public Map<String, String> getPropertyNamingStrategy() {
		return CourseNamingStrategy.getCoursePropertyNamingStrategy();
	}

}
