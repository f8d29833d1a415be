/*
 * Handles a mobile request in which the logged-in student signs in or signs out under one
 * attendance rule. doProcess checks the rule id, the rule, its active state and the student's
 * place in the rule's class. findCurrentRuleState maps the current time to a rule phase, and
 * doProcess combines that phase with the student's existing attendance record to choose a sign
 * state. It then builds a sign record from the request parameters, rechecks a cached QR code, and
 * stores any uploaded pictures under one group id through dealAttFiles and uploadSingleFile.
 * Finally it saves the sign record and updates the attendance row, and every outcome comes back as
 * a map from fillResultMap with flag and message keys.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classsign.add;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.config.AttachmentBucketStorageConfig;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.signature.SignatureConstant;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuQuery;
import org.solvera.components.signature.attendancestu.service.IAttendanceStuService;
import org.solvera.components.signature.signrule.bean.SignatureRuleBean;
import org.solvera.components.signature.signrule.service.ISignatureRuleService;
import org.solvera.components.signature.signstu.bean.SignatureStuBean;
import org.solvera.components.signature.signstu.service.ISignatureStuService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.cache.SolveRaCache;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.utils.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartFile;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

/**
 * @Description 添加学生签到记录
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classsign.add.AddClassStuAttendanceServiceV2_0_0")
public class AddClassStuAttendanceServiceV2_0_0 extends DispatcherAbstractServiceImpl {

	Log logger = LogFactory.getLog(getClass());
	
	/**
	 * Looked up by the randomcode parameter in doProcess; an empty entry for the code means the QR
	 * code has timed out.
	 */
	@Resource
	@Qualifier("solveraCache")
	private SolveRaCache solveRaCache;

	@Autowired
	@Qualifier("org.solvera.components.signature.signstu.service.impl.SignatureStuServiceImpl")
	private ISignatureStuService signatureStuService;
	
	@Autowired
	@Qualifier("org.solvera.components.signature.signrule.service.impl.SignatureRuleServiceImpl")
	private ISignatureRuleService signRuleService;
	
	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classstu.service.impl.ClassStuServiceImpl")
	private IClassStuService classStuService;
	
	@Autowired
	@Qualifier("org.solvera.components.signature.attendancestu.service.impl.AttendanceStuServiceImpl")
	private IAttendanceStuService attendanceStuService;
	
	
	/********************** 以下为接口定义的方法 **********************/
	@Override
	public String getServiceCode() {
		return "addClassStuAttendance";
	}

	@Override
	public String getVersion() {
		return "2_0_0";
	}
	
	@SuppressWarnings("unused")
	@Override
	protected Object doProcess(HttpServletRequest request) {
		// Stays "false" on every error return and is set to "true" only just before the attendance
		// update.
		String flag = "false";
		//获取当前登录的用户
		AuthenticatedUserImpl thisUser=(AuthenticatedUserImpl)request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		//获取请求参数
		String ruleId = request.getParameter("ruleId");
		
		// A missing ruleId stops the request before any service lookup.
		if(!PropertyUtil.objectNotEmpty(ruleId)){
			logger.error("签到规则ID不能为空");
			String errorMsg = "必须指定对应的签到规则进行签到操作";
			return fillResultMap(flag, errorMsg);
		}
		//查询签到规则是否存在
		SignatureRuleBean signRule = signRuleService.findSignatureRuleById(ruleId);
		if(!PropertyUtil.objectNotEmpty(signRule)){
			logger.error("无法查到该规则ID "+ruleId+" 对应的签到规则");
			String errorMsg = "无法查询到指定的签到规则";
			return fillResultMap(flag, errorMsg);
		}
		
		//判断该签到是否已失效 如果失效则提示签到已结束 不能签到
		if(SignatureConstant.ACTIVE_STATE_O.equals(signRule.getActiveState())){
			logger.error("签到已结束");
			String errorMsg = "签到已结束";
			return fillResultMap(flag, errorMsg);
		}
		//获取签到的班级id
		String orgId = signRule.getApplicationCode();
		
		// Any exception while loading the roster becomes an error map instead of being thrown. The
		// rule's application code is passed in as the class id, and the student's entity id must
		// be in the active list returned for it.
		try {
			//查询该班级下的所有学生的id
			List<String> stuIdList = classStuService.findActiveStuIdsByClass(orgId);
			//作校验判断如果该班不存在与此无法签到
			if(!PropertyUtil.objectNotEmpty(stuIdList) || !stuIdList.contains(thisUser.getEntityID())){
				logger.error("当前学员不在对应班级下无法进行签到");
				String errorMsg = "当前学员不在对应班级下无法进行签到";
				return fillResultMap(flag, errorMsg);
			}
		} catch (Exception e1) {
			logger.error("查询班级对应学员出错 ");
			String errorMsg = "查询班级对应学员出错 ";
			return fillResultMap(flag, errorMsg);
		}
		
		
		//获取当前的时间
		Date currentTime = new Date();
		//获取当前签到的状态 1:签到未开始 2签到中 3签退未开始 4签退中 5考勤失效
		int currentRuleState = findCurrentRuleState(currentTime, signRule);
		
		//判断当前用户在此规则id下是否已签到  
		//首先查询出当前规则id在考勤签到表中的记录
		AttendanceStuQuery attendanceStuQuery = new AttendanceStuQuery();
		attendanceStuQuery.setQueryRuleId(ruleId);
		attendanceStuQuery.setQueryStuId(thisUser.getEntityID());
		//查询出这个规则id对应的考勤签到记录
		List<AttendanceStuBean> attendanceStuList = attendanceStuService.findAttendanceStuList(attendanceStuQuery);
		
		//获取当前规则id下当前用户登入后的考勤签到对象 便于判断用户对于当前规则的签到状态
		AttendanceStuBean attendanceStuBean = null;
		// Only the first record is used; the query is filtered by both rule id and student id.
		if(PropertyUtil.objectNotEmpty(attendanceStuList)){
			attendanceStuBean = attendanceStuList.get(0);
		}
		
		//默认签到状态是签到 
		//如果签到状态为null且签退状态为null 则说明签到从未创建过 此时只能做签到操作
		int signState = 1;
		//创建直接可以从表中获取 判断当前用户是签到还是签退
		boolean addFlag = true;
		// addFlag is true when there is no record, or when the record has neither a sign-in state
		// nor a sign-out state, so the next write is a first sign-in. Any record that already
		// holds a state makes it false.
		if(attendanceStuBean == null || (!PropertyUtil.objectNotEmpty(attendanceStuBean.getSignInState()) && 
				!PropertyUtil.objectNotEmpty(attendanceStuBean.getSignOutState()))){
			addFlag = true;
		}else{
			addFlag = false;
		}
		//签到类型和考勤表中的 1正常 2 迟到 3 早退 4没签 5没签退
		//目前判断 只是判断出是否可签到(在考勤允许的时间中) 
		//还不能确认当前用户 是要进行签到的操作还是签退的操作
		//即使规则可做签到操作,但是考勤表中改用户是有签到数据且 是未签退状态 那么就是签退的操作
		switch (currentRuleState) {
			// Phase 1, before sign-in opens, rejects the request outright.
			case 1:
				{
					//当前状态不能做任何操作
					logger.error("当前考勤暂无法签到");
					String errorMsg = "当前考勤暂无法签到";
					return fillResultMap(flag, errorMsg);
				}
			// In the sign-in window, a student whose record already holds a state is rejected;
			// anyone else gets signState 1, a normal sign-in.
			case 2:
				//判断 签到状态不为空的情况 则说明此规则id在考勤表中已经存在 有签到过的情况
				if(PropertyUtil.objectNotEmpty(attendanceStuBean) && false == addFlag){
					logger.error("当前用户:"+thisUser.getName()+"已签到");
					String errorMsg = "您已经签到过了";
					return fillResultMap(flag, errorMsg);
				}
				signState = 1;
				break;
			// Phase 3 is after sign-in closes and before sign-out opens. A signed-in student with
			// no sign-out time gets signState 3, written later as sign-out state 3; a student with
			// no record gets signState 2, a late sign-in.
			case 3:
				//判断 签到时间不为空的情况  判断签退时间不为空说明用户已经签到了 直接可以看是否能做签退
				if(PropertyUtil.objectNotEmpty(attendanceStuBean) && false == addFlag){
					if(PropertyUtil.objectNotEmpty(attendanceStuBean.getSignOutTime())){
						logger.error("当前用户:"+thisUser.getName()+"已签退");
						String errorMsg = "您已经签退过了";
						return fillResultMap(flag, errorMsg);
					}
					//签退时才能出现的状态 没签退到时间前 状态为已签到 签退时如果状态变为迟到或早退 
					//那么状态就是需要改变的 签退时间前签退为3(早退)
					signState = 3;
				}else{
					//当前状态为早退  并且改始终不会改变 但前提是有签退操作才可能判断一旦到签退时间范围
					//即使用户没有做签退操作 之后的查询展示到签退阶段不做任何操作而已
					signState = 2;
				}
				break;
			// In the sign-out window, a signed-in student gets signState 4, written later as
			// sign-out state 1; a student with no record again signs in late with signState 2.
			case 4:
				//和条件3 判断的条件一样 但是查询当前用户考勤表 签退为null时说明
				//该已经签到过但是没有签退
				if(PropertyUtil.objectNotEmpty(attendanceStuBean) && false == addFlag){
					if(PropertyUtil.objectNotEmpty(attendanceStuBean.getSignOutTime())){
						logger.error("当前用户:"+thisUser.getName()+"已签退");
						String errorMsg = "您已经签退过了";
						return fillResultMap(flag, errorMsg);
					}
					//签退时间内签退 签退状态为1(正常)
					signState = 4;
				}else{
					//如果用户没有做签到操作 到签退时间再签退直接为迟到因为没有签到
					signState = 2;
				}
				break;

			// Phase 5 ends the request, with the formatted current time in the message.
			case 5:
				{
					//已失效
					logger.error("当前系统时间为" + DateUtils.formatDate(currentTime)+",考勤已失效");
					String errorMsg = "当前系统时间为" + DateUtils.formatDate(currentTime)+",考勤已失效";
					return fillResultMap(flag, errorMsg);
				}
		}

		//声明签到考勤表对象
		SignatureStuBean signStuBean = new SignatureStuBean();

		// HttpServletRequest转Object
		try {
			// Replaces the bean created above with one filled from the request parameters. The
			// setters that follow then override any parameters with the same fields.
			signStuBean = HttpServletRequestUtils.paramToObj(request, SignatureStuBean.class);
		} catch (Exception e) {
			logger.error("请求参数适配错误");
			String errorMsg ="请求参数适配错误，请确保请求参数与接口要求一致";
			return fillResultMap(flag, errorMsg);
		}
		//设置考勤签到记录表属性
		signStuBean.setStuId(thisUser.getEntityID());
		signStuBean.setSigninDate(currentTime);
		signStuBean.setSigninTime(currentTime);
		signStuBean.setRuleId(ruleId);
		
		// A description longer than 250 characters is rejected before any file is stored.
		if(PropertyUtil.objectNotEmpty(signStuBean.getSigninDesc()) && signStuBean.getSigninDesc().length() > 250){
			String errorMsg = "签到描述文字不能超过250个字符，签到失败";
			return fillResultMap(flag, errorMsg);
		}
		
		//在保存签到文件和记录前再次校验二维码是否过期
		String randomcode = request.getParameter("randomcode");
		// The cache check runs only when randomcode is sent and is not the literal "static". A
		// cache miss for that code rejects the sign.
		if(PropertyUtil.objectNotEmpty(randomcode)){
			if(!randomcode.equals("static")){
				Map<String, String> map = (Map<String, String>)solveRaCache.get(randomcode);
				if(!PropertyUtil.objectNotEmpty(map)){
					String errorMsg = "签到二维码已超时，请重试";
					return fillResultMap(flag, errorMsg);
				}
			}
		}
		
		//判断是否有上传签到文件内容
		if(request instanceof MultipartHttpServletRequest){
			// A non-empty map from dealAttFiles is an error. Null means the files were stored or
			// none were sent, and signStuBean may now carry the attachment group id.
			Map<String, Object> resultMap = dealAttFiles(request, flag, thisUser, signStuBean);
			if(PropertyUtil.objectNotEmpty(resultMap)){
				return resultMap;
			}
		}
		
		//调用完文件上传方法后再新建考勤签到表记录  便于在考勤表中创建记录的是否能取到附件签到的组id
		signatureStuService.addSignatureStu(signStuBean);
		//声明更新考勤表的临时变量
		AttendanceStuBean tempAttendanceStu = new AttendanceStuBean();
		// States 1 and 2 build a sign-in row whose sign-in state is signState itself. States 3 and
		// 4 fill only the sign-out fields: 3 stays 3, and 4 becomes 1, so a sign-out inside the
		// window stores sign-out state 1.
		switch (signState) {
			case 1:
			case 2:
				//设置考勤表记录属性
				tempAttendanceStu.setCreateTime(currentTime);
				tempAttendanceStu.setAttendanceDate(currentTime);
				tempAttendanceStu.setRuleId(ruleId);
				//签到状态 1正常 2迟到
				tempAttendanceStu.setSignInState(signState);
				tempAttendanceStu.setSignInTime(currentTime);
				// Every sign-in row written here carries sign-out state 4, while the sign-out
				// branch below writes 3 or 1 instead.
				tempAttendanceStu.setSignOutState(4);
				tempAttendanceStu.setStuId(thisUser.getEntityID());
				break;
			case 3:
			case 4:
				//改变addFlag的默认值  设置为false 这样退签能否在后续有更改空间
				addFlag = false;
				//由于是签退的状态 所以设置签退状态参数即可 3早退 4签退时间内签退记为1正常
				tempAttendanceStu.setSignOutState(3 == signState ? 3 : 1);
				tempAttendanceStu.setSignOutTime(currentTime);
				tempAttendanceStu.setRuleId(ruleId);
				tempAttendanceStu.setStuId(thisUser.getEntityID());
				break;
			default:
				break;
		}
		
		//进行考勤表的编辑操作  重新填写考勤签到信息
		//如果是签到则进行签到操作
		flag = "true";
		Map<String, Object> msgMap = null;
		if(addFlag){
			attendanceStuService.updateAttendanceStuByRule(tempAttendanceStu);
			msgMap = fillResultMap(flag, "签到成功");
		
		}else{
			attendanceStuService.updateAttendanceStuByRule(tempAttendanceStu);
			msgMap = fillResultMap(flag, "签退成功");
		}
		
		// The display name is the first non-null of name and nick name, and falls back to the user
		// name otherwise.
		String showUserName = null != thisUser.getName()?thisUser.getName(): (thisUser.getNickName()!=null?thisUser.getNickName():thisUser.getUserName());
		msgMap.put("userName", showUserName);
		msgMap.put("signTime", currentTime);
		
		return msgMap;
	}
	
	/**
	 * Returns null on success or when no files are sent, and an error map on the first failure.
	 * All files share one new UUID group id, which is set on signStuBean only after at least one
	 * file has been looped over. The total count is checked before any file is stored, so an
	 * over-limit request saves nothing; a later size or upload failure can leave earlier files
	 * saved.
	 */
	private Map<String, Object> dealAttFiles(HttpServletRequest request,
			String flag, IAuthenticatedUser thisUser, SignatureStuBean signStuBean) {
		//创建附件记录的组id 生成一个UUID
		String attrGroupId = generateUUID();
		//获取上传单张图片最大允许的数据 单位是KB
		int picMaxNum = Integer.valueOf((String)org.solvera.core.module.config.ConfigHolder.getConfigValue("org.solvera.components.signature.base", "single_sign_max_pic_num"));
		int picMaxSize = Integer.valueOf((String)org.solvera.core.module.config.ConfigHolder.getConfigValue("org.solvera.components.signature.base", "single_pic_max_size"));
		//获取获取上传文件集合
		AbstractMultipartHttpServletRequest files = (AbstractMultipartHttpServletRequest) request;
		//获取所有文件名
		Iterator<String> fileNames = files.getFileNames();
		int count = 0;
		//先校验图片总数，再保存文件
		if(files.getFileMap().size() > picMaxNum){
			logger.error("图片总数超过要求的最大数"+picMaxNum+"，请重新上传");
			String errorMsg = "图片总数超过要求的最大数"+picMaxNum+"，请重新上传";
			return fillResultMap(flag, errorMsg);
		}
		//循环执行遍历操作
		while(fileNames.hasNext()){
			count++;
			AttachmentBean attachment = new AttachmentBean();
			attachment.setAttach_group_id(attrGroupId);
			//获取文件
            MultipartFile file = files.getFile(fileNames.next());

            // picMaxSize is in KB, so a limit of 500 allows files of up to 512000 bytes.
            if(file.getSize()>picMaxSize*1024){//判断文件大小是否超出自己定义注入的最大大小
                logger.error("上传文件的最大大小不能超过"+picMaxSize+"，请重新上传");
                String errorMsg = "上传文件的最大大小不能超过"+picMaxSize+"，请重新上传";
                return fillResultMap(flag, errorMsg);
            }
            //上传单个文件 失败则直接返回错误信息
    		Map<String, Object> resultMap = uploadSingleFile(flag, thisUser, signStuBean.getSigninTime(), file, attachment);
    		if(PropertyUtil.objectNotEmpty(resultMap)){
    			return resultMap;
    		}
		}
		//有文件上传才设置签到的组id
		if(0 != count){
			// count is the number of names looped over, so a request with no files leaves the
			// group id unset.
			signStuBean.setSigninAttrGroupId(attrGroupId);
		}
		
		return null;
	}

	/**
	 * 上传单个文件并保存附件记录，失败时返回错误信息
	 */
	private Map<String, Object> uploadSingleFile(String flag,
			IAuthenticatedUser thisUser, Date currentTime, MultipartFile file,
			AttachmentBean attachment) {
		File target = null;
		try {
			// Each upload gets its own folder, named by the current millisecond, under
			// classresource in the JVM temp directory.
			String tempPath = System.getProperty("java.io.tmpdir") + File.separator + "classresource" + File.separator + (new Date()).getTime();
			File folderFile = new File(tempPath);
			if (!folderFile.exists()) {
				folderFile.mkdirs();
			}
			// This cast needs the commons multipart implementation; any other type throws
			// ClassCastException, which the catch below reports as an upload failure.
			CommonsMultipartFile commonsFile = (CommonsMultipartFile) file;
			FileItem fileItem = commonsFile.getFileItem();
			//只取文件名部分，避免路径穿越
			target = new File(folderFile, new File(fileItem.getName()).getName());
			
			// The file must be on disk before saveAttachment runs, because it receives the file's
			// absolute path and the default bucket.
			file.transferTo(target);
			
			attachment.setUploaduserid(thisUser.getEntityID());
			// Upload time is the sign-in time passed in, stored as epoch milliseconds, so all
			// attachments of one sign share it.
			attachment.setUpload_time(currentTime.getTime());
			attachmentService.saveAttachment(attachment, target.getAbsolutePath(), AttachmentBucketStorageConfig.getDefaultBucket());
		} catch (Exception e) {
			logger.error("上传文件处理失败，请联系管理员");
			String errorMsg = "上传文件处理失败，请联系管理员";
			return fillResultMap(flag, errorMsg);
		}finally{
			// The temp file is deleted on both success and failure, while the timestamped folder
			// is left in place.
			if (target != null) {
				target.delete();
			}
		}
		return null;
	}
	
	/**
	 * 填充返回集统一函数
	 *
	 * @return 
	 */
	private Map<String, Object> fillResultMap(String flag, Object message){
		// Returns a new mutable map on each call, so doProcess can add userName and signTime to
		// it.
		Map<String, Object> msgMap = new HashMap<String, Object>();
		msgMap.put("flag", flag);
		msgMap.put("message", message);
		return msgMap;
	}
	
	/**
	 * 生成uuid
	 *
	 * @return 
	 */
	private String generateUUID(){
		return UUID.randomUUID().toString();
	}
	
	/**
	 * 秒转换时分制
	 *
	 * @return 
	 */
	public String secToTime(int time) {
	    // Counts whole minutes only and drops leftover seconds. For example, 3725 gives 62
	    // minutes, which becomes 1小时2分钟; 7200 gives exactly 2小时; above 99 hours the minutes are
	    // left out; zero or less gives "0".
	    int hour = 0;
	    int minute = 0;
	    if (time <= 0)
	        return "0";
	    else {
	        minute = time / 60;
	        if (minute < 60)
	        	return minute + "分钟";
	        else {
	            hour = minute / 60;
	            if (hour > 99) {
	                return hour + "小时";
	            }
	            minute = minute % 60;
	            if(0 == minute){
	            	return hour + "小时";
	            }
	            return hour + "小时" + minute + "分钟";
	        }
	    }
	}
	/**
	 * 获取当前考勤状态
	 * @param currentDate 当前日期
	 * @param signRuleBean 考勤规则
	 * @return 返回当前考勤状态 1:签到未开始 2签到中 3签退未开始 4签退中 5考勤失效
	 */
	private int findCurrentRuleState(Date currentDate,SignatureRuleBean signRuleBean){
		// Phases are checked in order from earliest. With sign-in at 9:00–9:10 and sign-out at
		// 17:00–17:10, a time of 9:05 gives 2, 12:00 gives 3, 17:05 gives 4 and 18:00 gives 5.
		if(currentDate.getTime() < signRuleBean.getSignInBeginTime().getTime()){
			return 1;
		}
		if(signRuleBean.getSignInBeginTime().getTime() < currentDate.getTime() && currentDate.getTime() < signRuleBean.getSignInEndTime().getTime()){
			return 2;
		}
		// A rule without a sign-out begin time returns 5 for any time past the sign-in window, so
		// it has no sign-out phase.
		if(PropertyUtil.objectNotEmpty(signRuleBean.getSignOutBeginTime())){
			if(currentDate.getTime() < signRuleBean.getSignOutBeginTime().getTime()){
				return 3;
			}
			if(signRuleBean.getSignOutBeginTime().getTime() < currentDate.getTime() && currentDate.getTime() < signRuleBean.getSignOutEndTime().getTime()){
				return 4;
			}
			if(signRuleBean.getSignOutEndTime().getTime() < currentDate.getTime() ){
				return 5;
			}
		}
		return 5;
	}
}
