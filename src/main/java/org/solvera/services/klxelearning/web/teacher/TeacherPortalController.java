/*
 * Serves public portal reads about teachers without consulting any session user. It looks up a
 * teacher by id, lists teachers limited to the portal-visible state, returns one teacher with
 * skill labels converted plus that teacher's teaching resumes, and lists a teacher's courses.
 * Lists are returned through the query object's result list, and single records through named
 * model attributes.
 */
package org.solvera.services.klxelearning.web.teacher;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.course.bean.CourseQuery;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.gtteachers.base.TeacherConstant;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.bean.TeachersQuery;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teachingresume.bean.TeachingResumeBean;
import org.solvera.components.gtteachers.teachingresume.bean.TeachingResumeQuery;
import org.solvera.components.gtteachers.teachingresume.service.ITeachingResumeService;
import org.solvera.components.securityworkbench.dict.bean.dto.DictDto;
import org.solvera.components.securityworkbench.dict.cache.service.impl.DictHelper;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.web.annotation.ModelQuery;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 
 * @ClassName: TeacherPortalController
 * @Description: 门户教师信息服务控制者
 * 
 */
@RequestMapping("/portal/teachermanger")
@Controller("org.solvera.services.klxelearning.web.teacher.TeacherPortalController")
public class TeacherPortalController {

	/**
	 * Looks up teacher records by id and lists them by query.
	 */
	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
	private ITeachersService teacherService;
	
	/**
	 * Supplies the resume list shown with a teacher's profile.
	 */
	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teachingresume.service.impl.TeachingResumeServiceImpl")
	private ITeachingResumeService teachingResumeService;
	
	/**
	 * Supplies courses filtered by the course query.
	 */
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.course.service.impl.CourseServiceImpl")
	private ICourseService courseService;
	
	/**
	 * 
	 * <p>Title: findTeacherById</p>
	 * <p>Description:根据教师id查找教师信息</p>
	 * @param teachersId
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findTeacherById")
	public String findTeacherById(String teachersId,Model model,HttpServletRequest request) throws Exception{
		
		// The id is passed through unchecked, and whatever the service returns is exposed under
		// "teacher".
		model.addAttribute("teacher",teacherService.findTeachersById(teachersId));
		return "";
	}
	
	/**
	 * 
	 * <p>Title: findPortalTeacherList</p>
	 * <p>Description:门户教师列表查询</p>
	 * @param query
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findPortalTeacherList")
	public String findPortalTeacherList(@ModelQuery("query") TeachersQuery query,HttpServletRequest request, Model model) throws Exception{
		//只取门户展示数据
		query.setQueryTeacherState(1);
		// The state filter was forced to 1 just above, so a client cannot list teachers in any
		// other state.
		List<TeachersBean> resultList = teacherService.findTeachersList(query);
		query.setResultList(resultList);
		return "";
	}
	
	/**
	 * 
	 * <p>Title: findPortalTeacherInfo</p>
	 * <p>Description:根据教师id查询教师信息</p>
	 * @param query
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping("/findPortalTeacherInfo")
	public String findPortalTeacherInfo(@ModelQuery("query") TeachingResumeQuery query,HttpServletRequest request, Model model) throws Exception{
		// Both the query and its teacher id must be present; otherwise no teacher info and no
		// resume list are returned.
		if(PropertyUtil.objectNotEmpty(query) && PropertyUtil.objectNotEmpty(query.getQueryTeacherId())){
			///通过教师id得到教师信息
			TeachersBean teachers = teacherService.findTeachersById(query.getQueryTeacherId());
			//读取字典转化标签
			List<DictDto> dicList = DictHelper.findListDictByCode("skill_field");
			// Converts the teacher's skills using the "skill_field" dictionary entries before the
			// bean is added to the model, so the page sees the converted values.
			TeacherConstant.convertSkill(teachers, dicList);
			
			//获取该教师的教学履历列表
			List<TeachingResumeBean> teachingResumeList = teachingResumeService.findTeachingResumeList(query);
			// The same query, filtered by the teacher id, produced the resume list, so the profile
			// and resumes always refer to one teacher.
			model.addAttribute("teacherInfo",teachers);
			query.setResultList(teachingResumeList);
		}
		return "";
	}
	
	/**
	 * 
	 * <p>Title: findTeacherCourseList</p>
	 * <p>Description:根据教师id查找教师课程列表</p>
	 * @param query
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findTeacherCourseList")
	public String findTeacherCourseList(@ModelQuery("query") CourseQuery query,HttpServletRequest request, Model model) throws Exception{
		// The query is passed on as bound, with no extra filter, so the caller's criteria decide
		// which courses are listed.
		List<CourseBean> resultList = courseService.findTeacherCourseList(query);
		query.setResultList(resultList);
		return "";	
	}
}
