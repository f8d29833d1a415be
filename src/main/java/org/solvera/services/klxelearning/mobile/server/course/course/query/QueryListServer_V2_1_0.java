/*
 * Version 2_1_0 of "findCourseList". It builds on 2_0_0 and adds a default hotNews of 2 when the
 * client leaves it empty. Steps run in order: bind parameters, force active and published state,
 * apply the hotNews default, fetch a page, fill teachers through FillTeacherUtils, and return the
 * query with its results.
 */
package org.solvera.services.klxelearning.mobile.server.course.course.query;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.CourseConstant;
import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.course.bean.CourseQuery;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.course.CourseNamingStrategy;
import org.solvera.services.klxelearning.utils.portal.FillTeacherUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 功能概要：返回app中课程中心
 */
@Service("org.solvera.services.klxelearning.mobile.server.course.course.query.QueryListServer_V2_1_0")
public class QueryListServer_V2_1_0 extends DispatcherAbstractServiceImpl
{

	@Autowired
	@Qualifier("org.solvera.components.courseinfo.course.service.impl.CourseServiceImpl")
	private ICourseService courseService;

	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
	private ITeachersService teacherService;

	@Override
	public String getServiceCode()
	{
		return "findCourseList";
	}

	@Override
	public String getVersion()
	{
		return "2_1_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request)
	{
		CourseQuery courseQuery = new CourseQuery();
		try
		{
			// On a binding exception the empty query built above is used.
			courseQuery = HttpServletRequestUtils.paramToObj(request, CourseQuery.class);
		}
		catch (Exception e)
		{
		}
		// Applied after binding, so these two filters can't be overridden from the request.
		courseQuery.setQueryActiveState(CourseConstant.COURSE_ACTIVE_YES);
		courseQuery.setQueryPublishState(CourseConstant.COURSE_PUBLISH_YES);
		//未传hotNews时默认为2
		if(!PropertyUtil.objectNotEmpty(courseQuery.getHotNews())){
			// CourseLabelServer sets 2 every time, but here a value the client sends, such as 1,
			// passes through unchanged.
			courseQuery.setHotNews(2);
		}
		List<CourseBean> listCourse = courseService.findMobileCourseByPage(courseQuery);
		try {
			// Reflective exceptions from the helper are only printed, and the list is still
			// returned.
			FillTeacherUtils.fillTeacherToCourse(listCourse);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		courseQuery.setResultList(listCourse);
		return courseQuery;
	}

	public Map<String, String> getPropertyNamingStrategy()
	{
		return CourseNamingStrategy.getCoursePropertyNamingStrategy();
	}
}
