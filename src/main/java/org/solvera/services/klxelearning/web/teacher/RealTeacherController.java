/*
 * Handles a logged-in teacher's own data: viewing and editing the profile, replacing the portrait
 * image, and listing, saving and deleting teaching resumes. Every handler resolves the caller's
 * teacher id from the session login user's extended account map through
 * findTeacherIdByCurrentUser. The profile, image and resume write handlers compare that id with
 * the target record's teacher id and throw "无权操作" on a mismatch before any write. Results go back
 * through the model or, for lists, through the query object's result list.
 */
package org.solvera.services.klxelearning.web.teacher;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teachingresume.bean.TeachingResumeBean;
import org.solvera.components.gtteachers.teachingresume.bean.TeachingResumeQuery;
import org.solvera.components.gtteachers.teachingresume.service.ITeachingResumeService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.web.annotation.ModelQuery;
import org.solvera.core.web.validator.Valid;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

@RequestMapping("/user/realteacher")
@Controller("org.solvera.services.klxelearning.web.teacher.RealTeacherController")
public class RealTeacherController {

	/**
	 * Reads and writes teacher profiles and portrait images.
	 */
	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
	private ITeachersService teacherService;
	
	/**
	 * Reads, adds, updates and deletes teaching resumes.
	 */
	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teachingresume.service.impl.TeachingResumeServiceImpl")
	private ITeachingResumeService teachingResumeService;
	
	/**
	 * 
	 * <p>Title: findTeacher</p>
	 * <p>Description:查找教师信息</p>
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findTeacher")
	public String findTeacher(Model model,HttpServletRequest request) throws Exception{
		// 当前用户信息
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		//根据当前登录人信息获取对应的教师信息
	    String teacherId = findTeacherIdByCurrentUser(thisUser);
	    // A login user without a teacher id gets an empty bean rather than an error.
	    TeachersBean teacher = null;
	    if(PropertyUtil.objectNotEmpty(teacherId)){
	    	teacher = teacherService.findTeachersById(teacherId);
	    }else{
	    	//当前登录账号未查找到教师返回空
	    	teacher = new TeachersBean();
	    }
		// Added without a name, so Spring derives the attribute name from the bean class.
		model.addAttribute(teacher);
		return "";
	}
	
	/**
	 * 
	 * <p>Title: updateTeachers</p>
	 * <p>Description:修改教师基本信息</p>
	 * @param teacher
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/updateTeachers")
	public String updateTeachers(@Valid(throwException = true) TeachersBean teacher,Model model,HttpServletRequest request) throws Exception{
		//当前用户信息
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// A null id fails the check below, so accounts that are not teachers cannot update any
		// profile.
		String teacherId = findTeacherIdByCurrentUser(thisUser);
		// The bound teacherId must equal the session teacher's id, so the request can only target
		// the caller's own record.
		if(teacherId == null || !teacherId.equals(teacher.getTeacherId())){
			throw new Exception("无权操作");
		}
		// Audit fields are set on the server, replacing any values bound from the request.
		teacher.setModifyUser(thisUser.getName());
		teacher.setModifyTime(new Date());
		teacherService.updateTeachers(teacher);
		model.addAttribute(teacher);
		return "";
	}
	
	/**
	 * 
	 * <p>Title: uploadUserImg</p>
	 * <p>Description:教师头像修改</p>
	 * @param teacher
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping("/uploadUserImg")
	public String uploadUserImg(TeachersBean teacher,Model model,HttpServletRequest request, HttpServletResponse response) throws Exception{
		// If several file parts arrive, the loop keeps only the last one returned by getFileNames;
		// earlier parts are ignored.
		MultipartFile file = null;
		//此处注意HttpServletRequest接口没有getFileNames()方法，需要具体的实现类
		if(request instanceof MultipartHttpServletRequest){
			//文件上传请求
			AbstractMultipartHttpServletRequest files = (AbstractMultipartHttpServletRequest) request;
			
			//根据文件名获取文件name
			for( Iterator<String> fileNames = files.getFileNames(); fileNames.hasNext();){
				//取出文件对象
				file = files.getFile(fileNames.next());
			}
		}
		// The file is checked before the ownership check, so an empty upload fails with this
		// message even for another teacher's id.
		if (file == null || file.isEmpty()) {
			throw new Exception("教师图片上传文件为空");
		}
		//当前用户信息
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		String teacherId = findTeacherIdByCurrentUser(thisUser);
		// The same ownership rule as updateTeachers, applied to the bound teacher id.
		if(teacherId == null || !teacherId.equals(teacher.getTeacherId())){
			throw new Exception("无权操作");
		}
		//生成对象数据，后台根据对象属性判定图片属性进行存储
		TeachersBean teacherImg = new TeachersBean();
		// Only the id and modifying user are copied to the fresh bean, so other profile fields in
		// the request never reach updateTeacherImg.
		teacherImg.setModifyUser(thisUser.getName());
		teacherImg.setTeacherId(teacher.getTeacherId());
		teacherService.updateTeacherImg(teacherImg,file);
		model.addAttribute(teacherImg);
		return "";
	}
	
	/**
	 * 
	 * <p>Title: findList</p>
	 * <p>Description:查找教师履历信息</p>
	 * @param query
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping("/findTeachingResumeByTeacher")
	public String findList(@ModelQuery("query") TeachingResumeQuery query,HttpServletRequest request, Model model) throws Exception{
		//当前用户信息
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		//若查询中没有查询条件则通过登录账号获取教师信息（默认查询条件）
		if(!PropertyUtil.objectNotEmpty(query.getQueryTeacherId())){
			//从当前登录账号获取教师id
			String teacherId = findTeacherIdByCurrentUser(thisUser);
			// Reached only when the query has no teacher id; a query that supplies one is used as
			// given.
			if(!PropertyUtil.objectNotEmpty(teacherId)){
				throw new Exception("当前用户不是教师，无法进行履历查询");
			}
			// Becomes the default filter, so the list holds only the caller's own resumes.
			query.setQueryTeacherId(teacherId);
		}
		//查找对应老师的教学履历信息
		List<TeachingResumeBean> resultList = teachingResumeService.findTeachingResumeList(query);
		// The list is returned on the query object rather than as a separate model attribute.
		query.setResultList(resultList);
		return "";
	}
	
	@RequestMapping(value = "/saveOrUpdateTeachingResume", method = RequestMethod.POST)
	public String saveOrUpdateInfo(TeachingResumeBean teachingResume,Model model,HttpServletRequest request) throws Exception{
		//当前用户信息
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// Stays empty on the update path, because the teacher id is resolved only when creating.
		String teacherId = "";
		//判断是否修改
		String teachingResumeId = teachingResume.getResumeId();
		//登录账号获取教师信息
		if(!PropertyUtil.objectNotEmpty(teachingResumeId)){
			//从当前登录账号获取教师id
			teacherId = findTeacherIdByCurrentUser(thisUser);
			// The message speaks of querying, but it is thrown when a non-teacher tries to create
			// a resume.
			if(!PropertyUtil.objectNotEmpty(teacherId)){
				throw new Exception("当前用户不是教师，无法进行履历查询");
			}
		}
		// Set on both the update and create paths.
		teachingResume.setModifyTime(new Date());
		//修改	
		if(teachingResumeId != null && !"".equals(teachingResumeId.trim())){
			// The stored record's owner is compared, not the teacher id in the submitted bean.
			TeachingResumeBean old = teachingResumeService.findTeachingResumeById(teachingResumeId);
			// When no record exists for the id, old is null, the ownership check is skipped and
			// the update still runs.
			if(old != null && !old.getTeacherId().equals(findTeacherIdByCurrentUser(thisUser))){
				throw new Exception("无权操作");
			}
			teachingResumeService.updateTeachingResume(teachingResume);
		}else{
			// The owner of a new resume is always the session teacher, replacing any bound value.
			teachingResume.setTeacherId(teacherId);
			//新增
			TeachingResumeBean result = teachingResumeService.addTeachingResume(teachingResume);
			//传入新增后的数据到界面
			model.addAttribute(result);
		}
		return "";	
	}
	
	/**
	 * 批量删除教学履历
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/deleteTeachingResumeByIds")
	public String deleteTeachingResumeByIds(HttpServletRequest request,Model model) throws Exception{
		// Read from repeated "ids" request parameters; none means nothing is deleted and nothing
		// is added to the model.
		String[] ids = request.getParameterValues("ids");
		if(ids != null && ids.length > 0){
			IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
			// Every id is checked before any delete, so one resume owned by someone else aborts
			// the whole batch with nothing removed.
			for(String id : ids){
				TeachingResumeBean old = teachingResumeService.findTeachingResumeById(id);
				if(old != null && !old.getTeacherId().equals(findTeacherIdByCurrentUser(thisUser))){
					throw new Exception("无权操作");
				}
			}
			// The returned count is added to the model under a name Spring derives from its type.
			int delCol = teachingResumeService.deleteTeachingResume(ids);
			model.addAttribute(delCol);
		}	
		return "";
	}
	
	/**
	 * 根据当前登录用户信息获取教师id
	 * @param thisUser
	 * @return
	 */
	private String findTeacherIdByCurrentUser(IAuthenticatedUser thisUser){
		// The extended info is cast to a map without a check; a missing "teacherId" key yields
		// null, which callers treat as not being a teacher.
		Map<String,String> accountMap = (Map<String,String>)thisUser.getExtendAccountInfo();
		String teacherId = accountMap.get("teacherId");
		return teacherId;
	}
}
