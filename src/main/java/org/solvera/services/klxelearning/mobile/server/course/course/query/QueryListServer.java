/*
 * Version 1_0_0 of "findCourseList", the app course center list. It binds request parameters into
 * a CourseQuery, limits it to active and published courses, and fetches a page through the course
 * service. It then walks each course's teacher list and fills in teacher names with one teacher
 * service lookup per entry. The result list goes back on the query, which is returned.
 */
package org.solvera.services.klxelearning.mobile.server.course.course.query;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.CourseConstant;
import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.course.bean.CourseQuery;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.courseinfo.courseteacher.bean.CourseTeacherBean;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.course.CourseNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 
 * 功能概要：返回app中课程中心
 */
@Service("org.solvera.services.klxelearning.mobile.server.course.course.query.QueryListServer")
public class QueryListServer extends DispatcherAbstractServiceImpl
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
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request)
	{
		// If binding throws, this default query is kept, so the search still runs with only the
		// state filters below.
		CourseQuery courseQuery = new CourseQuery();
		try
		{
			courseQuery = HttpServletRequestUtils.paramToObj(request, CourseQuery.class);
		}
		catch (Exception e)
		{
		}
		// Both filters are applied after binding, so client values for them are overwritten.
		courseQuery.setQueryActiveState(CourseConstant.COURSE_ACTIVE_YES);
		courseQuery.setQueryPublishState(CourseConstant.COURSE_PUBLISH_YES);
		List<CourseBean> listCourse = courseService.findMobileCourseByPage(courseQuery);
		for (CourseBean courseBean : listCourse)
		{
			// Each teacher entry costs one lookup; 10 courses with 2 teachers each make 20 calls.
			for (CourseTeacherBean courseTeacherBean : courseBean.getTeacherList())
			{
				TeachersBean teachersBean = teacherService.findTeachersById(courseTeacherBean.getTeacherId());
				// When no teacher is found, the entry keeps whatever name it already had.
				if (PropertyUtil.objectNotEmpty(teachersBean))
				{
					courseTeacherBean.setTeacherName(teachersBean.getTeacherName());
				}
			}
		}
		// The same query object carries the paging input and the results back to the caller.
		courseQuery.setResultList(listCourse);
		return courseQuery;
	}

	public Map<String, String> getPropertyNamingStrategy()
	{
		return CourseNamingStrategy.getCoursePropertyNamingStrategy();
	}
}
