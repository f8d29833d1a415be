/*
 * Answers the "findCourseRelated" dispatcher service, version 1_0_0. It builds a CourseQuery from
 * the request and asks the course service for related courses. It stores those courses in the
 * query's result list and returns the query itself, so the response carries both the filter values
 * and the results. Property names are mapped through the shared course naming strategy.
 */
package org.solvera.services.klxelearning.mobile.server.course.course.relatedcourse;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.course.bean.CourseQuery;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.course.CourseNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.course.course.relatedcourse.QueryRelatedServer")
public class QueryRelatedServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.courseinfo.course.service.impl.CourseServiceImpl")
    private ICourseService courseService;
	
	@Override
	public String getServiceCode() {
		return "findCourseRelated";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// This empty query is what gets returned if paramToObj throws. Any exception in the block
		// is dropped, and the caller gets whatever the query variable held at that moment.
		CourseQuery courseQuery = new CourseQuery();
		try {
			courseQuery = HttpServletRequestUtils.paramToObj(request, CourseQuery.class);
			// The related courses are written into the same object that was parsed from the
			// request, so no separate result wrapper exists.
			courseQuery.setResultList(courseService.findCourseRelated(courseQuery));
		} catch (Exception e) {
			
		}
		return courseQuery;
	}
	
	@Override
	public Map<String, String> getPropertyNamingStrategy() {
        // Returns the course naming map from CourseNamingStrategy as this service's property
        // naming strategy.
        return CourseNamingStrategy.getCoursePropertyNamingStrategy();
    }
}
