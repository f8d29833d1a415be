/*
 * Records a logged-in student's attendance sign-in or sign-out against a signature rule and
 * returns a small string map with "flag" and "message". doProcess checks that the rule exists and
 * that the student is an active member of the rule's class. findCurrentRuleState then places the
 * current time in the rule's windows, and that position plus any existing attendance record picks
 * the attendance state. Attachments from a multipart request are saved first through dealAttFiles
 * and uploadSingleFile, which share one group id. The signature record is stored next, then the
 * attendance record. Every failure returns early through fillResultMap with flag "false".
 */
package org.solvera.services.klxelearning.mobile.server.classmanage.classsign.add;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuQuery;
import org.solvera.components.signature.attendancestu.service.IAttendanceStuService;
import org.solvera.components.signature.signrule.bean.SignatureRuleBean;
import org.solvera.components.signature.signrule.service.ISignatureRuleService;
import org.solvera.components.signature.signstu.bean.SignatureStuBean;
import org.solvera.components.signature.signstu.service.ISignatureStuService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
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
 * 学员考勤签到/签退
 */
@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classsign.add.AddClassStuAttendanceService")
public class AddClassStuAttendanceService extends DispatcherAbstractServiceImpl 
{

	Log logger = LogFactory.getLog(getClass());
	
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
	
	
	@Override
	public String getServiceCode() 
	{
		return "addClassStuAttendance";
	}

	@Override
	public String getVersion() 
	{
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) 
	{		
		String flag = "false";
		// The user comes from the session under a fixed attribute key and is cast to the concrete
		// implementation, because getName, getNickName and getUserName are read from it later.
		AuthenticatedUserImpl thisUser = (AuthenticatedUserImpl) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		//1、获取signRule
		String ruleId = request.getParameter("ruleId");
		if(!PropertyUtil.objectNotEmpty(ruleId))
		{
			logger.error("签到规则ID不能为空");
			String errorMsg = "必须指定对应的签到规则进行签到操作";
			return fillResultMap(flag, errorMsg);
		}
		SignatureRuleBean signRule = signRuleService.findSignatureRuleById(ruleId);
		if(!PropertyUtil.objectNotEmpty(signRule))
		{
			logger.error("无法查到该规则ID "+ruleId+" 对应的签到规则");
			String errorMsg = "无法查询到指定的签到规则";
			return fillResultMap(flag, errorMsg);
		}
		// The rule's application code is used as the class id, so the student list is that of the
		// class the rule belongs to.
		String orgId = signRule.getApplicationCode();
		//2、根据classId获取该班级下所有学生
		List<String> stuIdList = null;
		try {
			stuIdList = classStuService.findActiveStuIdsByClass(orgId);
			// An empty list or a list without the current user's entity id both reject the
			// request; any exception from the lookup is turned into an error map by the catch
			// below.
			if(!PropertyUtil.objectNotEmpty(stuIdList) || !stuIdList.contains(thisUser.getEntityID()))
			{
				logger.error("当前学员不在对应班级下无法进行签到");
				String errorMsg = "当前学员不在对应班级下无法进行签到";
				return fillResultMap(flag, errorMsg);
			}
		} catch (Exception e1) {
			logger.error("查询班级对应学员出错 ");
			String errorMsg = "查询班级对应学员出错 ";
			return fillResultMap(flag, errorMsg);
		}
		//3、根据对应的班级、学生 配置签到规则判断是否能够进行签到
		Date currentTime = new Date();
		//返回值规则：1-当前时间在上班签到前；2-当前时间在上班签到范围内；3-当前时间在下班签到前；4-当前时间在下班签到范围内； 5-当前时间在已过签到时间
		int currentRuleState = findCurrentRuleState(currentTime, signRule);
		//4、未到和已签到直接返回
		AttendanceStuQuery attendanceStuQuery = new AttendanceStuQuery();
		attendanceStuQuery.setQueryRuleId(ruleId);
		attendanceStuQuery.setQueryStuId(thisUser.getEntityID());
		List<AttendanceStuBean> attendanceStuList = attendanceStuService.findAttendanceStuList(attendanceStuQuery);
		//最新的班级统计人员对象
		AttendanceStuBean attendanceStuBean = null;
		// Only the first record the query returns is used; an empty or null list leaves
		// attendanceStuBean null.
		if(PropertyUtil.objectNotEmpty(attendanceStuList)) attendanceStuBean = attendanceStuList.get(0);
		//将要更新的签到状态
		int signState = 1;
		//是否新增标识
		boolean addFlag = true;
		//如果不存在考勤记录或签到、签退状态 则必为新增插入
		if(!PropertyUtil.objectNotEmpty(attendanceStuBean)
				|| (!PropertyUtil.objectNotEmpty(attendanceStuBean.getSignInState())&&!PropertyUtil.objectNotEmpty(attendanceStuBean.getSignOutState())))
		{
			// A record whose sign-in and sign-out states are both empty is treated the same as
			// having no record.
			addFlag = true;
		}
		//否则为更新
		else
		{
			addFlag = false;
		}
		// Cases 1 and 5 always reject. Case 2 allows only a first sign-in. Cases 3 and 4 become a
		// sign-out when a record exists and otherwise a sign-in with state 2.
		switch(currentRuleState)
		{
			case 1:
			{
				logger.error("当前考勤暂无法签到");
				String errorMsg = "当前考勤暂无法签到";
				return fillResultMap(flag, errorMsg);
			}
			case 2: 
			{
				// A record that already has a state means the student signed in during this window
				// or earlier.
				if(PropertyUtil.objectNotEmpty(attendanceStuBean)&&!addFlag)
				{
					logger.error("当前用户:"+thisUser.getName()+"已签到");
					String errorMsg = "您已经签到过了";
					return fillResultMap(flag, errorMsg);
				}
				signState = 1;
				break;
			}
			case 3:
			{
				if(PropertyUtil.objectNotEmpty(attendanceStuBean)&&!addFlag)
				{
					// A filled sign-out time on the existing record means the student cannot sign
					// out twice.
					if(PropertyUtil.objectNotEmpty(attendanceStuBean.getSignOutTime()))
					{
						logger.error("当前用户:"+thisUser.getName()+"已签退");
						String errorMsg = "您已经签退过了";
						return fillResultMap(flag, errorMsg);
					}
					else
					{
						//签退时间前签退为早退
						signState = 3;
					}
				}
				else
				{
					// With no earlier record, arriving before the sign-out window is stored as a
					// sign-in with state 2, not as a sign-out.
					signState = 2;
				}
				break;
			}
			case 4: 
			{
				if(PropertyUtil.objectNotEmpty(attendanceStuBean)&&!addFlag)
				{
					if(PropertyUtil.objectNotEmpty(attendanceStuBean.getSignOutTime()))
					{
						logger.error("当前用户:"+thisUser.getName()+"已签退");
						String errorMsg = "您已经签退过了";
						return fillResultMap(flag, errorMsg);
					}
					else
					{
						//签退时间内签退
						signState = 4;
					}
				}
				else
				{
					signState = 2;
				}
				break;
			}
			case 5: 
			{
				// The same formatted current time goes into both the log line and the message
				// returned to the client.
				logger.error("当前系统时间为"+DateUtils.formatDate(currentTime)+",考勤已失效");
				String errorMsg = "当前系统时间为"+DateUtils.formatDate(currentTime)+",考勤已失效";
				return fillResultMap(flag, errorMsg);
			}
		}		
		//5、待签到和签到中，新增、更新数据
		//5.1 新增签到记录
		SignatureStuBean signStuBean = new SignatureStuBean();
		try {
			// The bean is rebuilt from request parameters, so the lines below overwrite any
			// student id, times or rule id the client sent.
			signStuBean = HttpServletRequestUtils.paramToObj(request, SignatureStuBean.class);
		} catch (Exception e) {
			logger.error("请求参数适配错误");
			String errorMsg = "请求参数适配错误，请确保请求参数与接口要求一致";
			return fillResultMap(flag, errorMsg);
		}
		signStuBean.setStuId(thisUser.getEntityID());
		signStuBean.setSigninDate(currentTime);
		signStuBean.setSigninTime(currentTime);
		signStuBean.setRuleId(ruleId);
		// The description limit is checked only when a description was sent; for example, 251
		// characters fails and 250 passes.
		if(PropertyUtil.objectNotEmpty(signStuBean.getSigninDesc())&&signStuBean.getSigninDesc().length()>250)
		{
			String errorMsg = "签到描述文字不能超过250个字符，签到失败";
			return fillResultMap(flag, errorMsg);
		}
		if(request instanceof MultipartHttpServletRequest)
		{
			// A non-empty map returned here is an error, and it stops the request before the
			// signature record is written.
			Map<String, String> resultMap = dealAttFiles(request, flag, thisUser, signStuBean);
			if(PropertyUtil.objectNotEmpty(resultMap))return resultMap;
		}
		// The signature record is stored before the attendance record, so each accepted request
		// adds one signature row whether it is a sign-in or a sign-out.
		signatureStuService.addSignatureStu(signStuBean);
		//5.2 新增/更新考勤登记数据
		AttendanceStuBean tempAttendanceStu = new AttendanceStuBean();
		switch(signState)
		{
			case 1:
			case 2:
			{
				tempAttendanceStu.setCreateTime(currentTime);
				tempAttendanceStu.setAttendanceDate(currentTime);
				tempAttendanceStu.setRuleId(ruleId);
				tempAttendanceStu.setSignInState(signState);
				tempAttendanceStu.setSignInTime(currentTime);
				// A sign-in record is created with its sign-out state preset to 4.
				tempAttendanceStu.setSignOutState(4);
				tempAttendanceStu.setStuId(thisUser.getEntityID());
				break;
			}
			case 3:
			case 4:
			{
				//此处一定是更新
				addFlag = false;
				//签退状态 3早退 签退时间内签退为1正常
				tempAttendanceStu.setSignOutState(3 == signState ? 3 : 1);
				tempAttendanceStu.setSignOutTime(currentTime);
				tempAttendanceStu.setRuleId(ruleId);
				tempAttendanceStu.setStuId(thisUser.getEntityID());
				break;
			}
		}
		
		
		flag = "true";
		Map<String, String> msgMap = null;
		// addFlag only chooses between the two success messages; both branches make the same
		// update call with the bean built above.
		if(addFlag)
		{
			attendanceStuService.updateAttendanceStuByRule(tempAttendanceStu);
			msgMap = fillResultMap(flag, "签到成功");
		}
		else
		{
			attendanceStuService.updateAttendanceStuByRule(tempAttendanceStu);
			msgMap = fillResultMap(flag, "签退成功");
		}
		//需要返回的数据：签到用户姓名、签到时间
		String showUserName = null!=thisUser.getName()?thisUser.getName():(thisUser.getNickName()!=null?thisUser.getNickName():thisUser.getUserName());
		msgMap.put("userName", showUserName);
		msgMap.put("signTime", DateUtils.formatDate(currentTime, "HH:mm"));
		return msgMap;
	}
	
	/**
	 * 处理签到上传的相关文件
	 * @param request
	 * @param flag
	 * @param thisUser
	 * @param signStuBean
	 */
	private Map<String, String> dealAttFiles(HttpServletRequest request, String flag, IAuthenticatedUser thisUser,SignatureStuBean signStuBean)
	{
		// One group id ties together all files from a single request; it is copied onto the
		// signature bean only if at least one file was seen.
		String attrGroupId = generateUUID();
		// Both limits are read from configuration as strings and parsed, so a missing or
		// non-numeric value throws here.
		int picMaxNum=Integer.valueOf((String)ConfigHolder.getConfigValue("org.solvera.components.signature.base",  "single_sign_max_pic_num"));
		int picMaxSize=Integer.valueOf((String)ConfigHolder.getConfigValue("org.solvera.components.signature.base",  "single_pic_max_size"));
		AbstractMultipartHttpServletRequest files = (AbstractMultipartHttpServletRequest)request;
		Iterator<String> fileNames = files.getFileNames();
		int count = 0;
		while(fileNames.hasNext()){			
			count++;
			AttachmentBean attachment = new AttachmentBean();
			attachment.setAttach_group_id(attrGroupId);
			MultipartFile file=files.getFile(fileNames.next());
			// The configured size is in kilobytes; for example, a setting of 500 allows up to
			// 512000 bytes.
			if(file.getSize()>picMaxSize*1024)
			{
				logger.error("上传文件的最大大小不能超过"+picMaxSize+"，请重新上传");
				String errorMsg = "上传文件的最大大小不能超过"+picMaxSize+"，请重新上传";
				return fillResultMap(flag, errorMsg);
			}
			// Each file is saved as soon as it passes the size check, and the first failure ends
			// the loop with its error map.
			Map<String, String> resultMap = uploadSingleFile(flag, thisUser, signStuBean.getSigninTime(), file, attachment);
			if(PropertyUtil.objectNotEmpty(resultMap))return resultMap;
		}
		// The file count is compared with the limit only after the loop has handled every file.
		if(count>picMaxNum)
		{
			logger.error("图片总数超过要求的最大数"+picMaxNum+"，请重新上传");
			String errorMsg = "图片总数超过要求的最大数"+picMaxNum+"，请重新上传";
			return fillResultMap(flag, errorMsg);
		}
		//判断是否有值
		if(0!=count)signStuBean.setSigninAttrGroupId(attrGroupId);
		// null signals success to doProcess, which treats only a non-empty map as an error.
		return null;
	}
	
	/***
	 * 上传单一文件
	 */
	private Map<String, String> uploadSingleFile(String flag, IAuthenticatedUser thisUser,Date currentTime,MultipartFile file,AttachmentBean attachment)
	{
		File target = null;
		try {
			// Each upload gets its own folder under the system temp directory, named by the
			// current millisecond, so files with the same name in one request rarely collide.
			String tempPath = System.getProperty("java.io.tmpdir")+File.separator+"classresource" +File.separator+new Date().getTime();
			File folderFile = new File(tempPath);
			if(!folderFile.exists())folderFile.mkdirs();
			// The cast assumes the Commons multipart implementation; any other type throws
			// ClassCastException, which the catch turns into the error map.
			CommonsMultipartFile commonsFile=(CommonsMultipartFile) file;
			FileItem fileItem = commonsFile.getFileItem();
			//只取文件名部分，避免客户端传入的路径
			target = new File(folderFile, new File(fileItem.getName()).getName());
			file.transferTo(target);
			attachment.setUploaduserid(thisUser.getEntityID());
			// The upload time is the sign-in time passed in by the caller, not the moment the file
			// is copied.
			attachment.setUpload_time(currentTime.getTime());
			attachmentService.saveAttachment(attachment,target.getAbsolutePath(),AttachmentBucketStorageConfig.getDefaultBucket());
			return null;
		} catch (Exception e) {
			logger.error("上传文件处理失败，请联系管理员");
			String errorMsg = "上传文件处理失败，请联系管理员";
			return fillResultMap(flag, errorMsg);
		}
		finally{
			// The temp file is deleted whether saving succeeded or failed; the folder created
			// above is not removed.
			if(target != null)target.delete();
		}
	}
	
	/**
	 * 填充状态对象
	 * @param flag true:成功，false:失败
	 * @param message 提示信息
	 */
	private Map<String, String> fillResultMap(String flag,String message)
	{
		// A new mutable map is built on each call so that doProcess can add userName and signTime
		// to the success result.
		Map<String, String> msgMap = new HashMap<String, String>();
		msgMap.put("flag", flag);
		msgMap.put("message", message);
		return msgMap;
	}
	
	/**
	 * 产生唯一ID
	 * 
	 */
	private String generateUUID()
	{
		return UUID.randomUUID().toString();
	}
	
	
	
	/**
	 * 将秒数转换为“x小时x分钟”形式的文字
	 * @param time 秒数
	 * @return
	 */
    public String secToTime(int time) 
    {
        int hour = 0;
        int minute = 0;
        if (time <= 0)
            return "0";
        // Leftover seconds are dropped. For example, 59 gives "0分钟", 3599 gives "59分钟" and 5400
        // gives "1小时30分钟".
        minute = time / 60;
        if (minute < 60) 
        {
            return minute + "分钟";
        }
        hour = minute / 60;
        // Above 99 hours the minutes are left out; 363600 seconds is 101 hours and returns
        // "101小时".
        if (hour > 99)
            return hour + "小时";
        minute = minute % 60;
        if(0==minute)
        {
        	return hour + "小时";
        }
        return hour + "小时" + minute + "分钟";
    }
	
    /**
     * 
     * @param currentDate
     * @param signRuleBean
     * @return 1-当前时间在上班签到前；2-当前时间在上班签到范围内；3-当前时间在下班签到前；4-当前时间在下班签到范围内； 5-当前时间在已过签到时间
     */
    private int findCurrentRuleState(Date currentDate,SignatureRuleBean signRuleBean)
    {
    	// All comparisons are strict, so a time exactly on a window edge falls through to the next
    	// check. With sign-in from 08:00 to 08:30 and sign-out from 17:00, a time of exactly 08:30
    	// returns 3.
    	if(currentDate.getTime()<signRuleBean.getSignInBeginTime().getTime()) return 1;
    	if(signRuleBean.getSignInBeginTime().getTime()<currentDate.getTime()&&currentDate.getTime()<signRuleBean.getSignInEndTime().getTime())  return 2;
    	// When there is no sign-out begin time, any time after the sign-in window returns 5; when
    	// there is one, the sign-out end time must also be set or this block throws.
    	if(PropertyUtil.objectNotEmpty(signRuleBean.getSignOutBeginTime()))
    	{
    		if(currentDate.getTime()<signRuleBean.getSignOutBeginTime().getTime())return 3;
    		if(signRuleBean.getSignOutBeginTime().getTime()<currentDate.getTime()&&currentDate.getTime()<signRuleBean.getSignOutEndTime().getTime()) return 4;
    		if(signRuleBean.getSignOutEndTime().getTime()<currentDate.getTime())return 5;   		
    	}
    	// This line is also reached for a time that equals the sign-out begin or end time exactly.
    	return 5;
    }
    
    
}
