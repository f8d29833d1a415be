/*
 * Returns one page of label courses for the "findCourseLabelList" call. Request parameters are
 * bound into a CourseQuery, hotNews is set to 2, and the course service's label search result is
 * stored back on that same query. The query is returned with both its paging fields and its result
 * list.
 */
package org.solvera.services.klxelearning.mobile.server.course.course.label;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.course.bean.CourseQuery;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.solvera.services.klxelearning.mobile.server.course.CourseNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 
 * 功能概要：分页返回标签课程列表
 */
@Service("org.solvera.services.klxelearning.mobile.server.course.course.label.CourseLabelServer")
public class CourseLabelServer extends DispatcherAbstractServiceImpl
{

	@Autowired
	@Qualifier("org.solvera.components.courseinfo.course.service.impl.CourseServiceImpl")
	private ICourseService courseService;

	@Override
	public String getServiceCode()
	{
		return "findCourseLabelList";
	}

	@Override
	public String getVersion()
	{
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request)
	{
		CourseQuery courseQuery = new CourseQuery();
		try
		{
			// The bound object replaces the empty query built above.
			courseQuery = HttpServletRequestUtils.paramToObj(request, CourseQuery.class);
			// Set after binding, so any hotNews value the client sent is overwritten with 2.
			courseQuery.setHotNews(2);
			courseQuery.setResultList(courseService.findLabelCourseByPage(courseQuery));
		}
		catch (Exception e)
		{
			// A failure in binding or in the lookup returns this failure message in place of the
			// query object.
			return new ResultMessageBean(false, "查询失败");
		}
		return courseQuery;
	}

	/**
	 * Returns the shared course property map from CourseNamingStrategy, the same one the
	 * findCourseList services return.
	 */
	public Map<String, String> getPropertyNamingStrategy()
	{
		return CourseNamingStrategy.getCoursePropertyNamingStrategy();
	}
}
