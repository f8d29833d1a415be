/*
 * Serves the learner's course-play pages and answers the callbacks sent by AICC courseware. For a
 * page, it picks the unit to show: the requested one, or else the last unit stored in the user's
 * learn record. For a courseware unit, it builds a play URL by courseware type (document, plain
 * media, AICC or SCORM) and reads or creates the user's play-progress row. The AICC path ties the
 * two halves together through the shared aiccSids map. fillAiccSid records each session id it
 * issues, and process rejects any callback whose session id does not match the latest one recorded
 * for that user, courseware and AU. The map lives in this controller instance only, so a callback
 * is accepted only if a play URL was built by the same instance.
 */
package org.solvera.services.klxelearning.web.course;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.courseinfo.CourseConstant;
import org.solvera.components.courseinfo.aicc.bean.AiccParameter;
import org.solvera.components.courseinfo.aicc.entity.AiccAuSysInfoEntity;
import org.solvera.components.courseinfo.aicc.service.IAICCResourceService;
import org.solvera.components.courseinfo.aicc.soap.RespData;
import org.solvera.components.courseinfo.aicc.utils.StringUtil;
import org.solvera.components.courseinfo.course.bean.CourseLearnUtils;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.courseinfo.courseware.bean.CoursewareBean;
import org.solvera.components.courseinfo.courseware.service.ICoursewareService;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserBean;
import org.solvera.components.courseinfo.learninfo.bean.LearninfoUserQuery;
import org.solvera.components.courseinfo.learninfo.service.ILearnInfoService;
import org.solvera.components.courseinfo.playprogress.bean.CoursewareProgressBean;
import org.solvera.components.courseinfo.playprogress.bean.CoursewareProgressQuery;
import org.solvera.components.courseinfo.playprogress.service.ICoursewareProgressService;
import org.solvera.components.courseinfo.scorm.ScormUtil;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.solvera.components.courseinfo.unitexam.service.IUnitExamService;
import org.solvera.components.courseinfo.unitlearninfo.service.IUnitLearninfoService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.mediaservices.MediaPlayer;
import org.solvera.components.mediaservices.service.IMediaServices;
import org.solvera.components.mediaservices.serviceconfig.bean.MediaServiceBean;
import org.solvera.components.mediaservices.serviceconfig.service.IMediaServiceService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.web.annotation.ModuleOperating;
import org.solvera.services.klxelearning.utils.CourseUnitUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 *
 * @CLASSNAME CoursePlayController
 * @Description 课程播放控制器
 *
 */
@Controller("org.solvera.services.klxelearning.web.course.CoursePlayController")
@RequestMapping("/user/courseplay")
public class CoursePlayController {

	/**
	 * Loads courseware records by id; their type, file id, location and media service code drive
	 * how the play URL is built.
	 */
	@Resource
	@Qualifier("org.solvera.components.courseinfo.courseware.service.impl.CoursewareServiceImpl")
	private ICoursewareService coursewareService;

	/**
	 * Lists the AUs of an AICC courseware and builds the text replies for getparam, putparam and
	 * exit callbacks.
	 */
	@Resource
	@Qualifier("org.solvera.components.courseinfo.aicc.service.imp.AICCResourceService")
	private IAICCResourceService aiccResourceService;

	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unit.service.impl.UnitServiceImpl")
	private IUnitService unitService;
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.course.service.impl.CourseServiceImpl")
	private ICourseService courseService;
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.learninfo.service.impl.LearnInfoServiceImpl")
	private ILearnInfoService learnInfoService;
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unitlearninfo.service.impl.UnitLearninfoServiceImpl")
	private IUnitLearninfoService unitLearninfoService;
	
	/**
	 * Stores one progress row per user and courseware, holding the last play position and its edit
	 * time.
	 */
	@Resource
	@Qualifier("org.solvera.components.courseinfo.playprogress.service.impl.CoursewareProgressServiceImpl")
	private ICoursewareProgressService playProgressService;
	
	@Resource
	@Qualifier("org.solvera.components.mediaservices.service.impl.MediaServicesImpl")
	private IMediaServices mediaServices;
	
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unitexam.service.impl.UnitExamServiceImpl")
	private IUnitExamService unitExamService;

	/**
	 * Looks up a media service by code, supplying the virtual service code used to find zip
	 * packages and the protocol used as the AICC/SCORM base URL.
	 */
	@Autowired
	@Qualifier("org.solvera.components.mediaservices.serviceconfig.service.impl.MediaServiceServiceImpl")
	private IMediaServiceService mediaServiceService;

	/** 发出的AICC会话：用户id--课件id--AU编号 对应整个aicc_sid（含随机数），回调时核对 */
	private final Map<String, String> aiccSids = new ConcurrentHashMap<String, String>();
	
	/**
	 *
	 * @param courseId 课程id
	 * @param unitId 单元id 可以为空
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/findCourseDetail")
	public String findLearningCoursePlayDetail(String courseId,String unitId,Model model,HttpServletRequest request) throws Exception {
		// 用户对象
        IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        // 课程单元列表
        List<Unit> unitList = CourseUnitUtils.fillNewCourseUnit(unitService,courseId,thisUser,unitLearninfoService);
		// An explicit unitId always wins; otherwise the last unit from the learn record is used,
		// and with no record the id stays empty and fillLastPlayUnit picks from the list on its
		// own.
		String lastPlayUnitId = "";
		if(PropertyUtil.objectNotEmpty(unitId)){
			lastPlayUnitId = unitId;
		}else{
			// 获取用户学习课程的信息
			LearninfoUserQuery oldLearninfoUser = new LearninfoUserQuery();
			oldLearninfoUser.setQueryCourseId(courseId);
			// Requires the session to hold the logged-in user, since the learn record is keyed by
			// that user's id.
			oldLearninfoUser.setQueryUserId(thisUser.getEntityID());
			LearninfoUserBean learninfoUserBean = learnInfoService.findSingleLearninfoUser(oldLearninfoUser);
			//获取到上次学习的单元对象
			if(PropertyUtil.objectNotEmpty(learninfoUserBean)){
				lastPlayUnitId = learninfoUserBean.getUnitId();

			}
		}
        // 上次播放的单元
        Unit unit = CourseLearnUtils.fillLastPlayUnit(unitList,lastPlayUnitId);
		//填充上次播放的地址
		if(unit.getUnitType()==CourseConstant.UNIT_TYPE_COURSEWARE){
			// Only courseware units get a play path and progress; for them the unit's entityId is
			// the courseware id.
			CoursewareBean coursewareBean = coursewareService.findCoursewareById(unit.getEntityId());
			unit.setCourseType(coursewareBean.getCoursewareType());
			model.addAttribute("mediaPlayPath",getMediaPlayPath(request,coursewareBean,courseId,model));
			// On a first visit this creates a progress row at 0, which updatePlayResourceTime
			// later depends on.
			model.addAttribute("lastPlayTime",fillLastPlayTime(coursewareBean.getCoursewareId(),thisUser));
			model.addAttribute("coursewareId",coursewareBean.getCoursewareId());
		}
		model.addAttribute("unit", unit);
		model.addAttribute("unitList", unitList);

		//组装考试（查询）
		boolean hasExamFlag = false;
		Unit examUnit = null;
		// The list is scanned in order and stops at the first exam unit, so a course with several
		// exams exposes only the first.
		for (Unit unitTemp:unitList){
			if(CourseConstant.UNIT_TYPE_EXAM.intValue() ==unitTemp.getUnitType())
			{
				hasExamFlag = true;
				examUnit = unitTemp;
				break;
			}
		}
		model.addAttribute("hasExamFlag",hasExamFlag);
		model.addAttribute("examUnit",examUnit);

		return "";
	}
	
	/**
	 * 查询考试
	 * @param model
	 * @param request
	 * @param unitId 单元id
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/findExamByUnitId")
	public String findExamByUnitId(Model model,HttpServletRequest request,String unitId) throws Exception {
		// For exam units the unit's entityId is the exam id, so the unit is loaded first to
		// resolve it.
		model.addAttribute("unitExam",unitExamService.findUnitExamById(unitService.getUnitById(unitId).getEntityId()));
		return "";
	}
	
	/**
	 * 播放课程资源
	 * @param model
	 * @param request
	 * @param unitId 单元id
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/palycourseware")
	public String playResourceInfo(Model model,HttpServletRequest request,@RequestParam String unitId) throws Exception {
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		Unit unitBean = unitService.getUnitById(unitId);
		// Defaults keep both model attributes set even when the unit is not courseware; a
		// non-courseware unit gets position 0 and an empty path.
		Integer fillLastPlayTime = 0;
		String mediaPlayPath =  "";
		if(CourseConstant.UNIT_TYPE_COURSEWARE==unitBean.getUnitType()){
			CoursewareBean coursewareBean = coursewareService.findCoursewareById(unitBean.getEntityId());
			//填充播放时间
			fillLastPlayTime = fillLastPlayTime(unitBean.getEntityId(),thisUser);
			//获取播放地址
			mediaPlayPath = getMediaPlayPath(request,coursewareBean,unitBean.getCourseId(),model);
			// The courseware type is copied onto the unit so the page can choose its player from
			// the unit alone.
			unitBean.setCourseType(coursewareBean.getCoursewareType());
			model.addAttribute("coursewareId",coursewareBean.getCoursewareId());
		}
		model.addAttribute("lastPlayTime",fillLastPlayTime);
		model.addAttribute("mediaPlayPath",mediaPlayPath);
		model.addAttribute("unit",unitBean);
		return "";
	}

	/**
	 * 查询是否允许拖曳
	 * @param model
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/isDragPlay")
	public String playResourceInfo(Model model,HttpServletRequest request) throws Exception {
		// The config value is passed to the page unchanged; no default is applied when the key is
		// absent.
		model.addAttribute("isDragPlay",ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config", "is_drag_play"));
		return "";
	}
	
	/**
	 * 修改播放资源的播放时间
	 * @param request
	 * @param unitId  单元Id
	 * @param lastPlayTime  播放时间
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/updatePlayResourceTime")
	public String updatePlayResourceTime(Model model,HttpServletRequest request,@RequestParam String unitId
			,@RequestParam Integer lastPlayTime) throws Exception {
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		CoursewareProgressQuery playProgressQuery = new CoursewareProgressQuery();
		// The unit's entityId is the courseware id, matching how fillLastPlayTime keyed the row.
		playProgressQuery.setCoursewareId(unitService.getUnitById(unitId).getEntityId());
		playProgressQuery.setUserId(thisUser.getEntityID());
		// Assumes the row already exists; it is created when the unit is first opened through
		// findCourseDetail or palycourseware.
		CoursewareProgressBean userPlayProgress = playProgressService.findCurrentPlayProgress(playProgressQuery);
		userPlayProgress.setEditTime(new Date());
		// The client's position overwrites the stored one as is, so a smaller value moves progress
		// backwards.
		userPlayProgress.setLastPlayProgress(lastPlayTime);
		playProgressService.updateCoursewareProgress(userPlayProgress);
		return "";
	}
	
	/**
	 *
	 * @Description 计算用户播放课件的时间
	 * @param coursewareId  课件id
	 * @param thisUser      当前登录
	 */
	private Integer fillLastPlayTime(String coursewareId,IAuthenticatedUser thisUser){
		// Reading has a side effect: with no stored row, a new row at position 0 is added, so
		// every later lookup finds one.
		CoursewareProgressQuery playProgressQuery = new CoursewareProgressQuery();
		playProgressQuery.setCoursewareId(coursewareId);
		playProgressQuery.setUserId(thisUser.getEntityID());
		CoursewareProgressBean userPlayProgress = playProgressService.findCurrentPlayProgress(playProgressQuery);
		if(PropertyUtil.objectNotEmpty(userPlayProgress)){
			return userPlayProgress.getLastPlayProgress();
		}else{
			userPlayProgress = new CoursewareProgressBean();
			userPlayProgress.setEditTime(new Date());
			userPlayProgress.setLastPlayProgress(0);
			userPlayProgress.setCoursewareId(coursewareId);
			userPlayProgress.setUserId(thisUser.getEntityID());
			playProgressService.addCoursewareProgress(userPlayProgress);
			return 0;
		}
	}

	/**
	 * 获取播放地址
	 * @param request
	 * @param courseware  课件
	 * @param courseId    课程id
	 * @param model
	 * @return
	 */
	private String getMediaPlayPath(HttpServletRequest request,
									CoursewareBean courseware,String courseId,Model model) {
		// The URL is assembled in three stages: resolve the raw media path, then pick a base URL,
		// then append type-specific parameters.
		StringBuffer playPath = new StringBuffer();
		String mediaPath = null;
		// Plain media and documents use the first branch. A document gets a MediaPlayer object in
		// the model and leaves mediaPath null, while any other type gets a direct URL from
		// playMedia.
		if (PropertyUtil.objectNotEmpty(courseware.getOrgFileId())&&
				CourseConstant.AICC_TYPE!=courseware.getCoursewareType()&&
				CourseConstant.SCORM_TYPE!=courseware.getCoursewareType()
		) {
			//如果是文档进行文档播放
			if(CourseConstant.DOC_TYPE==courseware.getCoursewareType()){
				MediaPlayer mediaPlayer = mediaServices.getMediaPlayer(courseware.getOrgFileId(),courseware.getMediaServiceCode());
				model.addAttribute("mediaPlayer",mediaPlayer);
			}else{
				mediaPath = mediaServices.playMedia(courseware.getOrgFileId(),courseware.getMediaServiceCode());
			}
		}
		// AICC and SCORM packages are resolved through the service's virtual service code, and
		// only the first "zip" URL found is kept; an unknown service code leaves that code empty.
		if (PropertyUtil.objectNotEmpty(courseware.getOrgFileId()) 
				&& (CourseConstant.AICC_TYPE == courseware.getCoursewareType() || CourseConstant.SCORM_TYPE == courseware.getCoursewareType())) {
			//获取虚拟机构
			MediaServiceBean mediaService = mediaServiceService.findMediaServiceByCode(courseware.getMediaServiceCode());
			//虚拟机构id
			String voidMediaServiceCode = "";
			if(PropertyUtil.objectNotEmpty(mediaService)){
				voidMediaServiceCode = mediaService.getVoidService();
			}
			List<String> playPathList = mediaServices.findPlayUrl(
							courseware.getOrgFileId(),
							voidMediaServiceCode,
							"zip"
					);
			if (PropertyUtil.objectNotEmpty(playPathList)) {
				mediaPath = playPathList.get(0);
			}
			System.out.println("==========播放地址："+"========" + mediaPath);
		}
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		String requestPath = request.getRequestURI();
		String requestAllPath = request.getRequestURL().toString();
		// Looked up again here because both package types take their base URL from the service
		// protocol.
		MediaServiceBean mediaService = mediaServiceService.findMediaServiceByCode(courseware.getMediaServiceCode());
		if(CourseConstant.AICC_TYPE.equals(courseware.getCoursewareType())){
			//处理AICC课件参数
			String aiccPlayPath = "";
			if(PropertyUtil.objectNotEmpty(mediaService)){
				// The media service protocol wins; the aiccPlayPath config value is the fallback
				// when the code matches no service.
				aiccPlayPath = mediaService.getServiceProtocol();
			}else{
				aiccPlayPath = (String)ConfigHolder.getConfigValue("org.solvera.components.courseinfo.config", "aiccPlayPath");
			}
			String fileFolder = courseware.getCoursewareLocation();
			// Issuing the sid also records it in aiccSids, so the callback check below depends on
			// this call being made before the AU starts.
			String aiccSid = fillAiccSid(thisUser,courseware);
			// The courseware location is treated as a folder under the base URL, and the sid is
			// the first query parameter.
			playPath.append(aiccPlayPath+"/"+fileFolder);
			playPath.append("?aicc_sid="+aiccSid);

			if (PropertyUtil.objectNotEmpty(aiccPlayPath)){
				String netPath = aiccPlayPath.substring(0,aiccPlayPath.lastIndexOf("/"));
				playPath.append("&aicc_url="+netPath+requestPath.substring(0,requestPath.lastIndexOf("/"))+"/infoBackFromAICC.json");
			}else {
				// With no base URL, the callback address is derived from the full URL of the
				// current request instead.
				playPath.append("&aicc_url="+requestAllPath.substring(0,requestAllPath.lastIndexOf("/"))+"/infoBackFromAICC.json");
			}
			String inimedia = "";
			if(PropertyUtil.objectNotEmpty(mediaPath)){
				inimedia = mediaPath.substring(0,mediaPath.lastIndexOf("/"));
			}
			
			playPath.append("&inimedia="+inimedia);
		}else if(CourseConstant.SCORM_TYPE.equals(courseware.getCoursewareType())){
			//处理SCORM课件参数
			String scormPlayPath = "";
			if(PropertyUtil.objectNotEmpty(mediaService)){
				// Base selection mirrors the AICC case, with scormPlayPath as the config fallback.
				scormPlayPath = mediaService.getServiceProtocol();
			}else{
				scormPlayPath = (String)ConfigHolder.getConfigValue("org.solvera.components.courseinfo.config", "scormPlayPath");
			}
			String fileFolder = courseware.getCoursewareLocation();
			playPath.append(scormPlayPath+"/"+fileFolder);
			StringBuffer scormSessionId = fillScormID(thisUser,courseId);
			// SCORM receives the user id and course id as separate parameters besides the session
			// id.
			playPath.append("?userId="+thisUser.getEntityID());
			playPath.append("&courseNumber="+courseId);
			playPath.append("&scormSessionId="+scormSessionId);
			if(PropertyUtil.objectNotEmpty(mediaPath)){
				// inimedia is added only when a package URL was found, unlike the AICC case, which
				// always appends it.
				playPath.append("&inimedia="+mediaPath.substring(0,mediaPath.lastIndexOf("/")));
			}
		}else{
			// Any other type uses the resolved media path as the whole play URL.
			playPath.append(mediaPath);
		}
		return playPath.toString();
	}
	
	/**
	 * 
	 * @Description 获取SCORM的ID
	 * @param thisUser
	 * @param courseId
	 */
	private StringBuffer fillScormID(IAuthenticatedUser thisUser,String courseId){
		// The SCORM session id has five segments: user id, course id, a 5-character random string,
		// the web terminal marker and the course id again.
		StringBuffer scormSessionId = new StringBuffer();
		scormSessionId.append(thisUser.getEntityID());
		scormSessionId.append("--"+courseId);
		scormSessionId.append("--"+StringUtil.getRandomString(5));
		scormSessionId.append("--"+ScormUtil.TERMINAL_WEB);
		scormSessionId.append("--"+courseId);
		return scormSessionId;
	}
	
	/**
	 * 
	 * @Description 获取AICC的SID
	 * @param thisUser
	 * @param courseware
	 * @return
	 */
	private String fillAiccSid(IAuthenticatedUser thisUser,CoursewareBean courseware){
			//userId--coursewareId--auSystemId--random
			StringBuffer aicc_sid = new StringBuffer();
			// A missing user or user id leaves the first segment empty instead of failing.
			if (null != thisUser && null != thisUser.getEntityID()) {
				aicc_sid.append(thisUser.getEntityID());
			}else {
				aicc_sid.append("");
			}
			// The segment order is user id, courseware id, AU system id, then random; process
			// reads the user and courseware from the first two segments.
			aicc_sid.append("--"+courseware.getCoursewareId());
			List<AiccAuSysInfoEntity> auList = aiccResourceService.findAICCAuByResourceId(courseware.getCoursewareId());
			if (null != auList && !auList.isEmpty()) {
				// Only the first AU of the courseware is used; with no AU the third segment is
				// empty.
				AiccAuSysInfoEntity auEntity = auList.get(0);
				aicc_sid.append("--"+auEntity.getAuSystemId());
			}else {
				aicc_sid.append("--");
			}
			
			aicc_sid.append("--"+StringUtil.getRandomString(5));
			// The key is the sid without its random part. For example, "u1--cw9--A1--k3x8q" is
			// stored under "u1--cw9--A1", so playing the same AU again replaces the old random
			// value and only the newest sid is accepted.
			aiccSids.put(aicc_sid.substring(0, aicc_sid.lastIndexOf("--")), aicc_sid.toString());
		return aicc_sid.toString();
	}
	
	/**
	 * The user and courseware come from the session_id parameter, not from the HTTP session, so
	 * the aiccSids check in process is what links a callback to a play.
	 */
	@ModuleOperating(needAuth = false)
	@RequestMapping(value = "/infoBackFromAICC")
	public void infoBackFromAICC(Model model,HttpServletRequest request,HttpServletResponse response) throws IOException {
		// process also validates the session, and a failed check still produces a reply carrying
		// error=3.
		RespData respData = process(request,response);
		// With isRelay false, the reply is the HACP text as is, encoded as GBK to match how
		// aicc_data is decoded.
		if (!this.isRelay) {
			//AU直接请求时以纯文本应答
			response.setContentType("text/plain;charset=GBK");
			response.getWriter().write(respData.getReturnValue());
			return;
		}
		ObjectOutputStream out = null;
		try {
			// In relay mode, the reply string is written as a serialized Java object for the
			// relaying peer to read.
			out = new ObjectOutputStream(response.getOutputStream());
			out.writeObject(respData.getReturnValue());
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * 处理反馈数据
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 */
	private RespData process(HttpServletRequest request,HttpServletResponse response) throws IOException {
		// Keys are normalized to lower case, so the lookups below work whatever case the AU used.
		Map filteredMap = getParameters(request,response);

		String command = (String) filteredMap.get("command");
		String all = (String) filteredMap.get("session_id");
		String aiccSessionId = "";
		String allDatas[]=all.split("--");
		// Only the first four segments form the session id, so any segments after the random one
		// are dropped. For example, "u1--cw9--A1--k3x8q--x" becomes "u1--cw9--A1--k3x8q".
		if (allDatas.length>4) {
			aiccSessionId = allDatas[0]+"--"+allDatas[1]+"--"+allDatas[2]+"--"+allDatas[3];
		}else {
			aiccSessionId = all;
		}
		String[] items = aiccSessionId.split("--");

		// The user and courseware ids are taken from the sid itself, in the order fillAiccSid
		// wrote them.
		String userId = items[0];
		String resourseId = items[1];

		//get the info from AICC AU 
		Object aiccData = filteredMap.get("aicc_data");
		String aiccDataStr = "";
		// aicc_data arrives URL-encoded and is decoded as GBK; when the parameter is absent, an
		// empty string is passed on.
		if(aiccData != null)
			aiccDataStr = URLDecoder.decode((String) filteredMap.get("aicc_data"),"GBK");
		else
			aiccDataStr = "";
		

		RespData respData = null;
		//RespData is used to store the return value
		try {
		//会话须是播放时发出的那个（核对其随机数）
		if (!aiccSessionId.equals(aiccSids.get(aiccSessionId.substring(0, aiccSessionId.lastIndexOf("--"))))) {
			respData = new RespData();
			respData.setReturnValue("error=3\r\nerror_text=Invalid Session ID");
		} else if (command.equalsIgnoreCase("getparam")) {
			respData = aiccResourceService.makeGetParamRespData(userId,resourseId,aiccSessionId);
		} else if (command.equalsIgnoreCase("putparam")) {
			respData = aiccResourceService.makePutParamRespData(userId,resourseId,aiccSessionId, aiccDataStr);
		} else{
			respData = aiccResourceService.makeExitAURespData(userId,resourseId,aiccSessionId);
		}
		
		}catch(Exception e){
			e.printStackTrace();
			respData = new RespData();
			respData.setReturnValue("error=3\r\nerror_text=Invalid Session ID");
		}
		return respData;
	}

	/**
	 * Selects the callback transport: false reads form parameters and writes plain text, while
	 * true reads a serialized AiccParameter and writes a serialized String. The field starts
	 * false, and nothing in this class assigns it.
	 */
	private boolean isRelay = false;
	/**
	 * Builds a map under the five fixed keys command, session_id, version, au_password and
	 * aicc_data; keys that were not received are simply absent.
	 */
	private Map<String, Object> getParameters(HttpServletRequest request,HttpServletResponse response) {
		Map<String, Object> filteredMap = new HashMap();

		if (this.isRelay) {
			ObjectInputStream in = null;
			try {
				in = new ObjectInputStream(request.getInputStream());
				AiccParameter aiccParam = null;
				aiccParam = (AiccParameter) in.readObject();
				// A failed read leaves the map empty, and process then sees no command or
				// session_id.
				if (aiccParam != null) {
					filteredMap.put("command", aiccParam.getCommand());
					filteredMap.put("session_id", aiccParam.getSessionId());
					filteredMap.put("version", aiccParam.getVersion());
					filteredMap.put("au_password", aiccParam.getAuPassword());
					filteredMap.put("aicc_data", aiccParam.getAiccData());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null)
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		} else {
			String paramName;
			Enumeration e = request.getParameterNames();
			while (e.hasMoreElements()) {
				paramName = (String) e.nextElement();
				if (paramName != null) {
					// Names are compared in lower case, so "Command" or "SESSION_ID" both match;
					// other parameters are ignored, and if the same name comes in two cases, the
					// one enumerated last wins.
					if (paramName.toLowerCase().equals("command"))
						filteredMap.put("command", request.getParameter(paramName));
					else if (paramName.toLowerCase().equals("session_id"))
						filteredMap.put("session_id", request.getParameter(paramName));
					else if (paramName.toLowerCase().equals("version"))
						filteredMap.put("version", request.getParameter(paramName));
					else if (paramName.toLowerCase().equals("au_password"))
						filteredMap.put("au_password", request.getParameter(paramName));
					else if (paramName.toLowerCase().equals("aicc_data")) 
						filteredMap.put("aicc_data", request.getParameter(paramName));
				}
			}
		}
		return filteredMap;
	}
	
}
