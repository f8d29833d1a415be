/*
 * Serves the portal course library under /portal/courselibrary: classification-filtered course
 * lists, course detail, breadcrumb navigation, label, hot, new and related lists, search, learning
 * records and filter options. Most handlers set the query's course type to public_course, call the
 * course service, let FillTeacherUtils add teacher data, then put the results into the Model or
 * onto the query's result list. The library handlers reset and then set selection flags on a
 * classification tree. selectedClassfy also writes the chosen classification and its descendant
 * IDs into the CourseQuery, so it runs before the paging call gets that query. The session
 * attribute LOGIN_PLUGIN_SESSION_NAME supplies the logged-in user, if there is one.
 */
package org.solvera.services.klxelearning.web.course;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.solvera.components.courseinfo.CourseConstant;
import org.solvera.components.courseinfo.classification.entity.Classification;
import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.course.bean.CourseLearnUtils;
import org.solvera.components.courseinfo.course.bean.CourseQuery;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.courseinfo.courseteacher.bean.CourseTeacherBean;
import org.solvera.components.courseinfo.courseteacher.service.ICourseTeacherService;
import org.solvera.components.courseinfo.courseware.service.ICoursewareService;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserBean;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserQuery;
import org.solvera.components.courseinfo.learninfo.service.ILearnInfoService;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.solvera.components.courseinfo.unitlearninfo.service.IUnitLearninfoService;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtclassify.cache.ClassifyCacheService;
import org.solvera.components.gtclassify.classify.bean.ClassifyQuery;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.components.gtclassify.classify.service.ClassifyService;
import org.solvera.components.label.label.bean.LabelBean;
import org.solvera.components.label.label.service.ILabelService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.web.xss.XssEscapeType;
import org.solvera.core.web.xss.XssFilter;
import org.solvera.services.klxelearning.utils.ConstantsUtils;
import org.solvera.services.klxelearning.utils.CourseUnitUtils;
import org.solvera.services.klxelearning.utils.UserEncryptionUtils;
import org.solvera.services.klxelearning.utils.portal.FillTeacherUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * @see 描述：课程中心
 */
@Controller("org.solvera.services.klxelearning.web.course.CourseLibraryController")
@RequestMapping("/portal/courselibrary")
public class CourseLibraryController {
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.course.service.impl.CourseServiceImpl")
	private ICourseService courseService;
	
	/**
	 * Supplies the whole COURSE classification tree to findAllCourseLibrary; the other
	 * classification lookups here go through classifyService.
	 */
	@Autowired
	@Qualifier("org.solvera.components.gtclassify.cache.service.ClassifyCacheServiceImpl")
    private ClassifyCacheService classifyCacheService;
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unit.service.impl.UnitServiceImpl")
	private IUnitService unitService;
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.learninfo.service.impl.LearnInfoServiceImpl")
	private ILearnInfoService learnInfoService;
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unitlearninfo.service.impl.UnitLearninfoServiceImpl")
	private IUnitLearninfoService unitLearninfoService;
	
	@Autowired
	@Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
	private IBaseUserService baseUserService;
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.courseware.service.impl.CoursewareServiceImpl")
	private ICoursewareService coursewareService;
	
	@Autowired
	@Qualifier("org.solvera.components.label.label.service.impl.LabelServiceImpl")
	private ILabelService labelService;
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.courseteacher.service.impl.CourseTeacherServiceImpl")
	private ICourseTeacherService courseTeacherService;
	
	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;
	
	@Resource
	@Qualifier("org.solvera.components.gtclassify.classify.service.impl.ClassifyServiceImpl")
	private ClassifyService classifyService;
	
	/**
	 * @see 方法名：findCourseLibrary
	 * @see 描述：处理查询课程库方法
	 */
	@RequestMapping("/findCourseLibrary")
	public String findCourseLibrary(Model model, CourseQuery courseQuery) throws Exception{
        //获取所有课程分类列表
		ClassifyQuery query = new ClassifyQuery();
		// Asks for the COURSE classification tree under the COURSE_ROOT_ID tree path, with
		// setQueryClassifyLevel given 2; only the children of the first returned node are used
		// afterwards.
		query.setQueryClassifyTypeCode("COURSE");
		query.setQueryClassifyLevel(2);
		query.setQueryTreePath("COURSE_ROOT_ID");
		// classifyList.get(0) below needs at least one returned node; an empty list throws
		// IndexOutOfBoundsException before any course query runs.
		List<ClassifyDto> classifyList = classifyService.findTreeByQuery(query);
		//清除选中Classify
		clearSelectClassifyList(classifyList);
		
		//获取选中的Classify and 设置父类选中
		selectedClassfy(classifyList.get(0).getChildren(), courseQuery);
		
		//分页查询课程
		courseQuery.setQueryCourseType("public_course");
		// Runs after selectedClassfy, so the query already carries the selected classification
		// name and, when the selected node has children, the IDs of it and all its descendants.
		List<CourseBean> courseList = courseService.portalListCourseByPage(courseQuery);
		
		//填充课程的讲师信息
		FillTeacherUtils.fillTeacherToCourse(courseList);

		// The view gets the first node's children, with the selected flag set on the chosen node
		// and on each ancestor whose ID its tree path contains.
		model.addAttribute("classifyList", classifyList.get(0).getChildren());
		model.addAttribute("courseList", courseList);
		model.addAttribute("courseQuery", courseQuery);
		return "";
	}
	
   /**
    * @see 方法名：findAllCourseLibrary
    * @see 描述：处理查询课程库方法
     */
    @RequestMapping("/findAllCourseLibrary")
    public String findAllCourseLibrary(Model model, CourseQuery courseQuery, HttpServletRequest request) throws Exception{
        //获取用户Id
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // An anonymous visitor gives a null userId, which is still passed to the user-aware paging
        // overload.
        String userId = PropertyUtil.objectNotEmpty(authUser) ? authUser.getEntityID() : null;
        
        //获取所有课程分类列表
		List<ClassifyDto> classifyList = classifyCacheService.findClaTreeByClaTypeCode("COURSE");
        //清除选中Classify
        clearSelectClassifyList(classifyList);
        
        //获取选中的Classify and 设置父类选中
        selectedClassfy(classifyList.get(0).getChildren(), courseQuery);
        
        //分页查询课程
        courseQuery.setQueryCourseType("public_course");
        List<CourseBean> courseList = courseService.portalListCourseByPage(courseQuery, userId);
        
        //填充课程的讲师信息
        FillTeacherUtils.fillTeacherToCourse(courseList);

        model.addAttribute("classifyList", classifyList.get(0).getChildren());
        model.addAttribute("courseList", courseList);
        model.addAttribute("courseQuery", courseQuery);
        return "";
    }
	
    //清除选中Classify
    private void clearSelectClassifyList(List<ClassifyDto> classifyList){
        // Sets the selected flag to null on every node, depth first. selectedClassfy only sets
        // flags along the matching branch, so without this reset other nodes would keep whatever
        // flag they carried when loaded.
        for(ClassifyDto classifyDto : classifyList){
            classifyDto.setSelected(null);
            if(PropertyUtil.objectNotEmpty(classifyDto.getChildren())){
                clearSelectClassifyList(classifyDto.getChildren());   
            }
        }
    }
    
	/**
	 * @see 方法名：findClassifyNav
	 * @see 描述：公共页面显示导航方法
	 */
	@RequestMapping("/findClassifyNav")
	public String findClassifyNav(Model model, String classifyId) throws Exception{
		//设置课程导航
		model.addAttribute("classifyNav", findClassifyNav(classifyId, null));
		return "";
	}
	
	/**
	 * Builds a breadcrumb list that runs from the root down to classifyId. All COURSE
	 * classifications under rootTreePath, or under COURSE_ROOT_ID when that is empty, are loaded
	 * flat and indexed by ID. The chain is then followed through parentId until a parent is
	 * missing from that map. Example: C has parent B, B has parent A, and A's parent is not
	 * loaded, so the list grows C, B, A and is reversed to A, B, C. An empty classifyId, or one
	 * not among the loaded rows, gives an empty list.
	 */
	private List<ClassifyDto> findClassifyNav(String classifyId, String rootTreePath){
		//导航分类列表，从根到当前分类
		List<ClassifyDto> courseClassify = new ArrayList<ClassifyDto>();
		//当前选中的分类id不为空  :  classifyId 当前选中的分类id
		if(PropertyUtil.objectNotEmpty(classifyId)){
			ClassifyQuery query = new ClassifyQuery();
			query.setQueryClassifyTypeCode("COURSE");
			if(PropertyUtil.objectNotEmpty(rootTreePath)){
				query.setQueryTreePath(rootTreePath);
			}else{
				query.setQueryTreePath("COURSE_ROOT_ID");
			}
			List<ClassifyDto> classifyList = classifyService.findAllByQuery(query);
			ClassifyDto classifyBean = new ClassifyDto();
			boolean flagClassify = false;
			//classifyMap key:分类ID  value：ClassifyDto对象
			Map<String, ClassifyDto> classifyMap =new HashMap<String, ClassifyDto>();
			for(int i = 0; i < classifyList.size(); i++){
				// Every row is indexed so parents can be found in the walk below; the row whose ID
				// equals classifyId becomes the starting node.
				classifyMap.put(classifyList.get(i).getClassifyId(), classifyList.get(i));
				if(classifyList.get(i).getClassifyId().equals(classifyId)) {
					flagClassify =true;
					courseClassify.add(classifyList.get(i));
					classifyBean = classifyList.get(i);
				}
			}
			// Runs only when the starting node was found, and stops at the first parentId, null
			// included, that has no entry in the map.
			while(flagClassify){
				classifyBean = classifyMap.get(classifyBean.getParentId());
				if(classifyBean==null){
					break;
				}else {
					flagClassify =true;
					courseClassify.add(classifyBean);
				}
			}
			Collections.reverse(courseClassify);
			return courseClassify;
		}
		return courseClassify;
	}
	
	/**
	 * @see 方法名：selectedClassfy
	 * @see 描述：搜索选中分类以及其父类选中
	 */
	private String selectedClassfy(List<ClassifyDto> classifyList, CourseQuery courseQuery) throws Exception{
		// Depth-first search for the node whose ID equals queryClassifyId. It returns that node's
		// tree path, or an empty string when no ID is given or nothing matches. The found node is
		// marked selected and its name is copied into the query. On the way back an ancestor is
		// marked selected only when its own ID occurs in the returned tree path. Example: with A
		// containing B containing C and a query for C, C's path passes back through B and then A,
		// and each is marked if its ID appears in it.
		String treePath = "";
		if(PropertyUtil.objectNotEmpty(courseQuery.getQueryClassifyId())){
			//课程分类选中显示
			for(ClassifyDto classifyDto : classifyList){
				if(courseQuery.getQueryClassifyId().equals(classifyDto.getClassifyId())){
					//选中的课程
					classifyDto.setSelected("selected");
					courseQuery.setQueryClassifyName(classifyDto.getClassifyName());
					treePath = classifyDto.getTreePath();
					// Only a match with children sets queryClassifyIds: its descendants in
					// depth-first order, followed by its own ID. A leaf match leaves
					// queryClassifyIds as it was.
					if(PropertyUtil.objectNotEmpty(classifyDto.getChildren())){
						//当前选中分类下面的子类
						List<String> queryClassifyIdsList = tempSetQueryClassifyIds(classifyDto.getChildren(), null);
						queryClassifyIdsList.add(classifyDto.getClassifyId());
						courseQuery.setQueryClassifyIds(queryClassifyIdsList.toArray(new String[queryClassifyIdsList.size()]));
					}
					// Returning here ends the search at the first match, so later siblings are not
					// visited.
					return treePath;
				}else if(PropertyUtil.objectNotEmpty(classifyDto.getChildren())){
					//递归选中
					treePath = selectedClassfy(classifyDto.getChildren(), courseQuery);
					// The ID test is a substring check on the returned path. When the match is not
					// below this node, the loop moves on to the next sibling.
					if(treePath.indexOf(classifyDto.getClassifyId())==-1){
						continue;
					}
					//父课程分类选中显示
					classifyDto.setSelected("selected");
					return treePath;
				}
			}
		}
		return treePath;
	}
	
	@Deprecated
	private List<String> tempSetQueryClassifyIds(List<ClassifyDto> classifyList, List<String> queryClassifyIdsList) throws Exception{
		// Starts a new list when PropertyUtil rejects the passed one, as with the null from the
		// first call. Recursive calls pass that same list, so every level appends to it. Example:
		// children B (with child C) and D give B, C, D, and the caller then appends the selected
		// node's own ID.
		if(!PropertyUtil.objectNotEmpty(queryClassifyIdsList)){
			queryClassifyIdsList = new ArrayList<String>();
		}
		for(ClassifyDto classifyDto : classifyList){
			queryClassifyIdsList.add(classifyDto.getClassifyId());
			if(PropertyUtil.objectNotEmpty(classifyDto.getChildren())){
				tempSetQueryClassifyIds(classifyDto.getChildren(), queryClassifyIdsList);
			}
		}
		return queryClassifyIdsList;
	}
	/**
	 * @see 方法名：courseDetail
	 * @see 描述：查看课程详情的方法
	 */
	@XssFilter(escape = XssEscapeType.NONE)
	@RequestMapping("/courseDetail")
	public String courseDetail(Model model, HttpServletRequest request, CourseQuery courseQuery) throws Exception{
		// The loaded course drives the classification choice, the page content and the view record
		// below.
		CourseBean courseSolution = courseService.getCourseById(courseQuery.getQueryCourseId());
		//导航分类的根树路径
		String parTreePath = "COURSE_ROOT_ID";
		// Chooses which of the course's classifications the page shows and which tree path roots
		// the breadcrumb. With a requested classification, a course classification is accepted
		// when its stored tree path contains the requested ID as a substring, and the course's
		// classifyId becomes the requested ID. Without one, every classification is accepted, and
		// the first whose second-level ID is COURSE_ROOT_ID or empty is chosen, which ends the
		// loop. A course that has classifications but none accepted raises an exception.
		if (PropertyUtil.objectNotEmpty(courseSolution.getCourseClassifys())) {
			boolean classifyIsRight = false;
			for (Classification cc : courseSolution.getCourseClassifys()) {
			    //判断是否有指定分类
                if(PropertyUtil.objectNotEmpty(courseQuery.getQueryClassifyId())){
                    // One classification lookup is made for each course classification, and only
                    // when a specific classification was requested.
                    ClassifyDto currentClassify = classifyService.findClassifyId(cc.getClassifyId());
                    if (currentClassify.getTreePath().indexOf(courseQuery.getQueryClassifyId()) >= 0) {
                        classifyIsRight = true;
                        courseSolution.setClassifyId(courseQuery.getQueryClassifyId());
                        // Splits the tree path on slashes and takes the second segment as the
                        // breadcrumb root, or the third when the second is empty. Example: a/b/c
                        // gives a, b, c and root b. A later match overwrites an earlier one.
                        String[] classifyStrArr = currentClassify.getTreePath().split("\\/");
                        parTreePath = PropertyUtil.objectNotEmpty(classifyStrArr[1]) ? classifyStrArr[1] : classifyStrArr[2];
                    }
                }else{
                    classifyIsRight = true;
                    //第二级分类节点为空或者为根节点时，取该分类
                    if("COURSE_ROOT_ID".equals(cc.getSecondClassifyId())
                            || !PropertyUtil.objectNotEmpty(cc.getSecondClassifyId())){
                        courseSolution.setClassifyId(cc.getClassifyId());
                        break;
                    }
                }
			}
			if(!classifyIsRight){
			    throw new Exception("指定的课程类别有问题");
			}
		}
		//富文本内容 获取内容信息
		if(PropertyUtil.objectNotEmpty(courseSolution.getContentAttaId())){
			// The course body is stored as an attachment, so its text is read in full and set on
			// the bean for the page.
			courseSolution.setCourseContent(attachmentService.readAttachmentToString(courseSolution.getContentAttaId()));
		}
		//描述信息 简介  \n替换为<br/>
		String  desc = courseSolution.getDescription();
		if(PropertyUtil.objectNotEmpty(desc)){
			// Newlines become <br/> so the description keeps its line breaks in HTML; an empty
			// description is stored back unchanged.
			desc = desc.replaceAll("\n","<br/>");
		}
		courseSolution.setDescription(desc);
		//获取登陆用户信息
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		//获取课程单元列表
		List<Unit> unitList = CourseUnitUtils.fillNewCourseUnit(unitService, courseQuery.getQueryCourseId(), thisUser, unitLearninfoService);
		
		//获取最后看的单元
		if(PropertyUtil.objectNotEmpty(thisUser)) {
		    // Units were built with the session user, which may be null. Only a logged-in user
		    // gets a resume unit: the user's learning record for this course gives the last played
		    // unit ID, which stays null when there is no record, and CourseLearnUtils picks the
		    // unit from the list.
		    LearninfoUserQuery oldLearninfoUser = new LearninfoUserQuery();
	        oldLearninfoUser.setQueryCourseId(courseQuery.getQueryCourseId());
	        oldLearninfoUser.setQueryUserId(thisUser.getEntityID());
	        String lastPlayUnitId = null;
	        LearninfoUserBean learninfoUserBean = learnInfoService.findSingleLearninfoUser(oldLearninfoUser);
	        if(PropertyUtil.objectNotEmpty(learninfoUserBean)){
	            lastPlayUnitId = learninfoUserBean.getUnitId();   
	        }
	        //填充最后播放单元
	        Unit unit = CourseLearnUtils.fillLastPlayUnit(unitList, lastPlayUnitId);
	        // A courseware resume unit also gets its courseware type, looked up by the unit's
	        // entity ID.
	        if(CourseConstant.UNIT_TYPE_COURSEWARE.equals(unit.getUnitType())){
                if(PropertyUtil.objectNotEmpty(unit) && PropertyUtil.objectNotEmpty(unit.getUnitId())){
                    unit.setCourseType(coursewareService.findCoursewareById(unit.getEntityId()).getCoursewareType());
                }
            }
	        model.addAttribute("unit", unit);
		}
		
		// Each courseware unit in the list gets its courseware type, which costs one courseware
		// lookup per such unit.
		for(Unit unit :unitList ){
			if(CourseConstant.UNIT_TYPE_COURSEWARE.equals(unit.getUnitType())){
				unit.setCourseType(coursewareService.findCoursewareById(unit.getEntityId()).getCoursewareType());
			}
		}
		
		//填充课程的讲师信息
		List<CourseBean> courseList = new ArrayList<CourseBean>();
		// The teacher filler works on lists, so the single course is wrapped and read back from
		// index 0.
		courseList.add(courseSolution);
		FillTeacherUtils.fillTeacherToCourse(courseList);
		
		//课程浏览次数
		Map<String, String> noticeMap = new HashMap<String, String>();
		// Each detail request records one view with clickNumber 1: the course ID and name, plus
		// the classification ID and its looked-up name when a classification was chosen.
		noticeMap.put("entityId", courseSolution.getCourseId());
		noticeMap.put("entityName", courseSolution.getCourseName());
		if(PropertyUtil.objectNotEmpty(courseSolution.getClassifyId())){
		    noticeMap.put("classifyId", courseSolution.getClassifyId());
		    noticeMap.put("classifyName", classifyService.findClassifyId(courseSolution.getClassifyId()).getClassifyName());
		}
		noticeMap.put("clickNumber", "1");
		courseService.addCoursePv(noticeMap);
		
		model.addAttribute("unitList", unitList);
		model.addAttribute("courseSolution", courseList.get(0));
		// The breadcrumb is rooted at parTreePath, which stays COURSE_ROOT_ID unless a requested
		// classification matched; it is empty when no classifyId was chosen.
		model.addAttribute("courseClassify", findClassifyNav(courseSolution.getClassifyId(), parTreePath));
		return "";
    }
	
	/**
	 * @see 方法名：findCourseByLabelCode
	 * @see 描述：根据标签编码查找上线的课程
	 */
	@RequestMapping(value="/findCourseByLabelCode",method=RequestMethod.GET)
	public String findCourseByLabelCode(CourseQuery courseQuery, Model model) throws Exception{
		//设置查询条件：已上线
		courseQuery.setQueryPublishState(CourseConstant.COURSE_PUBLISH_YES);
		
		//正常状态
		courseQuery.setQueryActiveState(CourseConstant.COURSE_ACTIVE_YES);
		//根据标签查询公共课程
		courseQuery.setQueryCourseType("public_course");
		// The label lookup is limited to published, active public courses.
		List<CourseBean> courseList = courseService.findCourseByLabelCode(courseQuery);
		
		//填充课程的讲师信息
		FillTeacherUtils.fillTeacherToCourse(courseList);
		
		model.addAttribute("listCourse", courseList);
		return "";
	}
	
	/**
	 * @see 方法名：findCourseHot
	 * @see 描述：获取热门课程排行列表
	 */
	@RequestMapping("/findCourseHot")
	public String findCourseHot(CourseQuery courseQuery, Model model) throws Exception{
		//查询公共课程
		courseQuery.setQueryCourseType("public_course");
		// The hot and new lists differ only in the service call; both are limited to public
		// courses and get teacher data.
		List<CourseBean> courseList = courseService.findCourseHot(courseQuery);
		
		//填充课程的讲师信息
		FillTeacherUtils.fillTeacherToCourse(courseList);
		
		//获取热门课程排行列表
		model.addAttribute("listCourse", courseList);
		return "";
	}
	
	/**
	 * @see 方法名：findCourseNew
	 * @see 描述：获取最新课程排行列表
	 */
	@RequestMapping("/findCourseNew")
	public String findCourseNew(CourseQuery courseQuery, Model model) throws Exception{
		//查询公共课程
		courseQuery.setQueryCourseType("public_course");
		List<CourseBean> courseList = courseService.findCourseNew(courseQuery);
		
		//填充课程的讲师信息
		FillTeacherUtils.fillTeacherToCourse(courseList);
		
		//获取最新课程排行列表
		model.addAttribute("listCourse", courseList);
		return "";
	}
	
	/**
	 * @see 方法名：courseRelated
	 * @see 描述：查询相关课程
	 */
	@RequestMapping("/courseRelated")
	public String courseRelated(CourseQuery courseQuery, Model model, HttpServletRequest request) throws Exception{
	    //获取用户Id
        IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        String userId = PropertyUtil.objectNotEmpty(authUser) ? authUser.getEntityID() : null;
	    
		//查询公共课程
		courseQuery.setQueryCourseType("public_course");
		// Related courses are fetched with the user ID, which is null for anonymous visitors.
		List<CourseBean> courseList = courseService.findCourseRelated(courseQuery, userId);
		
		//填充课程的讲师信息
		FillTeacherUtils.fillTeacherToCourse(courseList);
		
		//获取相关课程
		model.addAttribute("courseList", courseList);
		return "";
	}
	
	/**
	* @see 方法名：searchCourse
	* @see 描述：搜索课程结果列表
	 */
	@RequestMapping("/searchCourse")
	public String searchCourse(CourseQuery courseQuery, Model model, HttpServletRequest request) throws Exception{
	   //获取用户Id
       IAuthenticatedUser authUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
       String userId = PropertyUtil.objectNotEmpty(authUser) ? authUser.getEntityID() : null;
		//查询公共课程
		courseQuery.setQueryCourseType("public_course");
		List<CourseBean> courseList = courseService.portalListCourseByPage(courseQuery, userId);
		
		//填充课程的讲师信息
		FillTeacherUtils.fillTeacherToCourse(courseList);
		// The results are stored on the query object rather than under a named model attribute.
		courseQuery.setResultList(courseList);
		return "";
	}
	
	/**
	 * @see 方法名：findLearninfoUserList
	 * @see 描述：根据查询条件查询学习信息
	 */
	@RequestMapping("/findLearninfoUserList")
	public String findLearninfoUserList(LearninfoUserQuery query,Model model) throws Exception {
		List<LearninfoUserBean> learninfoUserList = learnInfoService.findLearninfoUserList(query);
		//如果需要对用户信息加密
		if(ConstantsUtils.findUserIsBde()){
		    for(LearninfoUserBean learninfoUserBean : learninfoUserList){
		        BaseUserBean userBean = UserEncryptionUtils.userInfoEncryption(learninfoUserBean.getUserBean());
		        learninfoUserBean.setUserBean(userBean);
		    }   
		}
		//获取查询到的学习信息
		model.addAttribute("listCourse", learninfoUserList);
        return "";
    }
	
	/**
	 * @see 方法名：findQueryCondition
	 * @see 描述：加载页面时查询查询条件
	 */
	@RequestMapping("/findQueryCondition")
	public String findQueryCondition(String labelId,Model model) throws Exception {
		//老师列表
		List<CourseTeacherBean> teacherList  = new ArrayList<CourseTeacherBean>();
		//年份列表
		List<String> yearList  = new ArrayList<String>();
		// A non-empty labelId limits both the teacher and the year options to that label;
		// otherwise the overloads without a label are used. Either way the initial empty lists are
		// replaced.
		if(PropertyUtil.objectNotEmpty(labelId)){
			teacherList = courseTeacherService.findTeacherList(labelId);
			yearList = courseService.findListYear(labelId);
		}else{
			teacherList = courseTeacherService.findTeacherList();
			yearList = courseService.findListYear();
		}
		model.addAttribute("teacherList", teacherList);
		model.addAttribute("yearList", yearList);
		//获取类型为3的标签
		LabelBean labelBean=new LabelBean();
		// Label options are limited to labels whose type is "3".
		labelBean.setLabelType("3");
		model.addAttribute("labelList", labelService.findLabelList(labelBean));
		return "";
	}

	/**
	 * @see 方法名：findLabelCourse
	 * @see 描述：研修中心预览标签相关的课程
	 */
	@RequestMapping("/findLabelCourse")
	public String findLabelCourse(CourseQuery courseQuery, Model model) throws Exception{
		// Paged label lookup; unlike the other lists, it does not set the public_course type here.
		List<CourseBean> courseList = courseService.findLabelCourseByPage(courseQuery);
		//填充课程的讲师信息
		FillTeacherUtils.fillTeacherToCourse(courseList);
		//课程列表
		courseQuery.setResultList(courseList);
		return "";
	}
	
	/**
	* @see 方法名：findCourseTeacherList
	* @see 描述：根据课程ID获取老师信息列表
	 */
	@RequestMapping("/findCourseTeacherList")
	public String findCourseTeacherList(Model model,HttpServletRequest request, String courseId) throws Exception{
	    // Reuses the list-based teacher filler for one course and passes on only its speaker list.
	    CourseBean courseBean = courseService.getCourseById(courseId);
	    List<CourseBean> courseBeanList = new ArrayList<CourseBean>();
	    courseBeanList.add(courseBean);
	    FillTeacherUtils.fillTeacherToCourse(courseBeanList);
        model.addAttribute("teacherList", courseBeanList.get(0).getSpeakerList());
        return "";
    }
}
