/*
 * Handles a student's mobile sign-in request for an outside business identified by the request's
 * orgId. It rejects the request, with a map holding a "flag" and a "message", when orgId or its
 * sign-in rule is missing, when today's sign-ins already reach the rule's limit or are too close
 * together, or when the student is not in that class. Otherwise it builds the sign-in record from
 * request parameters and server-set fields, stores any uploaded images as one attachment group,
 * saves the record and returns flag "true".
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
import org.solvera.components.signature.signrule.bean.SignatureRuleBean;
import org.solvera.components.signature.signrule.service.ISignatureRuleService;
import org.solvera.components.signature.signstu.bean.SignatureStuBean;
import org.solvera.components.signature.signstu.bean.SignatureStuQuery;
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

@Service("org.solvera.services.klxelearning.mobile.server.classmanage.classsign.add.AddClassStuSignService")
public class AddClassStuSignService extends DispatcherAbstractServiceImpl {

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

	@Override
	public String getServiceCode() {
		return "addClassStuSign";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {

		String flag = "false";
		// The logged-in user comes from the session, and its entity ID is used as the student ID
		// in every later check and in the saved record.
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		String orgId = request.getParameter("orgId");
		// 判断外联ID是否有满足该业务的签到规则存在
		if (!PropertyUtil.objectNotEmpty(orgId)) {
			logger.error("外联ID不能为空");
			String errorMsg = "必须指定对应的业务进行签到操作";
			return fillResultMap(flag, errorMsg);
		}
		// 查询该业务对应的签到规则
		SignatureRuleBean signRule = signRuleService.findSignatureRuleByOrgId(orgId);
		if (!PropertyUtil.objectNotEmpty(signRule)) {
			logger.error("无法查到该外联ID " + orgId + " 对应的签到规则");
			String errorMsg = "该外联业务无指定的签到规则";
			return fillResultMap(flag, errorMsg);
		}

		Date currentTime = new Date();

		// 查询当天已签到的次数
		SignatureStuQuery signStuQuery = new SignatureStuQuery();
		signStuQuery.setQueryOrgId(orgId);
		signStuQuery.setQueryUserId(thisUser.getEntityID());
		signStuQuery.setQuerySignDate(DateUtils.formatDate(currentTime, "yyyy-MM-dd"));
		// History is limited to this user, this orgId and today's date formatted as yyyy-MM-dd, so
		// the count and interval checks reset each day.
		List<SignatureStuBean> historySignStuList = signatureStuService.findStuSingleDaySign(signStuQuery);

		if (PropertyUtil.objectNotEmpty(historySignStuList) && !historySignStuList.isEmpty()){
			// 判断是否已达到最大签到次数
			if (0 != signRule.getSingleSignTimes() && signRule.getSingleSignTimes() <= historySignStuList.size()) {
				logger.error("签到次数已超过允许的最大次数");
				String errorMsg = "签到次数已超过允许的最大次数";
				return fillResultMap(flag, errorMsg);
			}
			// 判断时间间隔是否已达关定持续时间
			if (0 != signRule.getSignIntervalTime()
					&& currentTime.getTime() < signRule.getSignIntervalTime() * 60 * 1000
					+ historySignStuList.get(0).getSigninTime().getTime()) {
				logger.error("每次签到的时间间隔为 " + secToTime(signRule.getSignIntervalTime() * 60));
				String errorMsg = "每次签到的时间间隔为 " + secToTime(signRule.getSignIntervalTime() * 60) + "，请不要频繁操作";
				return fillResultMap(flag, errorMsg);
			}
		}
		// 判断当前学员是否在指定的班级下
		try {
			List<String> stuIdList = classStuService.findStuIdsByClass(orgId);
			if (!PropertyUtil.objectNotEmpty(stuIdList) || !stuIdList.contains(thisUser.getEntityID())) {
				logger.error("当前学员不在对应班级下无法进行签到");
				String errorMsg = "当前学员不在对应班级下无法进行签到";
				return fillResultMap(flag, errorMsg);
			}
		}
		catch (Exception e1) {
			logger.error("查询班级对应学员出错 ");
			String errorMsg = "查询班级对应学员出错 ";
			return fillResultMap(flag, errorMsg);
		}
		// 满足条件后进行签到动作
		// 封装签到数据
		SignatureStuBean signStuBean = new SignatureStuBean();
		try {
			// This replaces the empty bean created above. The four fields set right after it come
			// from the server, so they override whatever the parameter mapping put there.
			signStuBean = HttpServletRequestUtils.paramToObj(request, SignatureStuBean.class);
		}
		catch (Exception e) {
			logger.error("请求参数适配错误");
			String errorMsg = "请求参数适配错误，请确保请求参数与接口要求一致";
			return fillResultMap(flag, errorMsg);
		}
		signStuBean.setStuId(thisUser.getEntityID());
		signStuBean.setSigninDate(currentTime);
		signStuBean.setSigninTime(currentTime);
		signStuBean.setRuleId(signRule.getRuleId());
		// 是否上传了附件并处理上传的附件
		if (request instanceof MultipartHttpServletRequest){
			Map<String, String> resultMap = dealAttFiles(request, flag, thisUser, signStuBean);
			if (PropertyUtil.objectNotEmpty(resultMap)){
				return resultMap;
			}
		}
		// 保存本次签到的数据
		signatureStuService.addSignatureStu(signStuBean);
		flag = "true";
		return fillResultMap(flag, "签到成功");
	}

	/**
	 * 处理上传的附件
	 */
	private Map<String, String> dealAttFiles(HttpServletRequest request, String flag, IAuthenticatedUser thisUser,
											 SignatureStuBean signStuBean){
		// One group ID is shared by every file in this request, and the record links to the files
		// through it.
		String attrGroupId = generateUUID();
		// Both limits are read from config as strings and parsed, so a missing or non-numeric
		// value makes Integer.valueOf throw.
		int picMaxNum = Integer.valueOf((String)ConfigHolder.getConfigValue("org.solvera.components.signature.base", "single_sign_max_pic_num"));
		int picMaxSize = Integer.valueOf((String)ConfigHolder.getConfigValue("org.solvera.components.signature.base", "single_pic_max_size"));
		AbstractMultipartHttpServletRequest files = (AbstractMultipartHttpServletRequest) request;
		Iterator<String> fileNames = files.getFileNames();
		int count = 0;
		// 先校验图片总数，再保存文件
		if (files.getFileMap().size() > picMaxNum){
			logger.error("图片总数超过要求的最大数"+picMaxNum + "，请重新上传");
			String errorMsg = "图片总数超过要求的最大数"+picMaxNum + "，请重新上传";
			return fillResultMap(flag, errorMsg);
		}
		while (fileNames.hasNext()) {
			count ++;
			AttachmentBean attachment = new AttachmentBean();
			attachment.setAttach_group_id(attrGroupId);
			MultipartFile file = files.getFile(fileNames.next());
			long sizeL = picMaxSize;
			// The configured size is multiplied by 1024 before comparing with the byte size. A
			// setting of 500 allows files up to 512000 bytes.
			if (file.getSize() > sizeL * 1024){
				logger.error("上传文件的最大大小不能超过"+ sizeL + "，请重新上传");
				String errorMsg = "上传文件的最大大小不能超过"+ sizeL + "，请重新上传";
				return fillResultMap(flag, errorMsg);
			}

			Map<String, String> resultMap = uploadSingleFile(flag, thisUser, signStuBean.getSigninTime(), file, attachment);
			if (PropertyUtil.objectNotEmpty(resultMap)){
				return resultMap;
			}

		}
		// The group ID is set on the record only when at least one file was processed, so a
		// multipart request with no files leaves it unset.
		if (0 != count){
			signStuBean.setSigninAttrGroupId(attrGroupId);
		}
		// A null return means success, and the caller only treats a non-empty map as an error.
		return null;
	}

	/**
	 * 处理单个文件的上传
	 */
	private Map<String, String> uploadSingleFile(String flag, IAuthenticatedUser thisUser, Date currentTime,
												   MultipartFile file, AttachmentBean attachment){
		File target = null;
		try {
			// Each call uses its own subfolder named by the current millisecond under the system
			// temp directory.
			String tempPath = System.getProperty("java.io.tmpdir") + File.separator + "classresource" + File.separator + new Date().getTime();
			File folderFile = new File(tempPath);
			if (!folderFile.exists()) {
				folderFile.mkdirs();
			}
			// The cast needs the request to have been parsed into Commons FileUpload files. If the
			// cast fails, the catch below turns it into the generic upload error.
			CommonsMultipartFile commonsFile = (CommonsMultipartFile) file;
			FileItem fileItem = commonsFile.getFileItem();
			// 只取文件名部分，避免写到临时目录之外
			target = new File(folderFile, new File(fileItem.getName()).getName());
			file.transferTo(target);
			attachment.setUploaduserid(thisUser.getEntityID());
			// 创建时间为附件上传时间
			attachment.setUpload_time(currentTime.getTime());
			attachmentService.saveAttachment(attachment, target.getAbsolutePath(), AttachmentBucketStorageConfig.getDefaultBucket());
		}
		catch (Exception e){
			logger.error("上传文件处理失败，请联系管理员");
			String errorMsg = "上传文件处理失败，请联系管理员";
			return fillResultMap(flag, errorMsg);
		}finally {
			// The temp copy is deleted after saveAttachment has used its path, or after a failure,
			// but the timestamp folder is left in place.
			if (target != null) {
				target.delete();
			}
		}
		return null;
	}

	/**
	 * The flag is the string "true" or "false", not a boolean.
	 */
	private Map<String,String> fillResultMap(String flag, String message){
		Map<String, String> msgMap = new HashMap<String, String>();
		msgMap.put("flag", flag);
		msgMap.put("message", message);
		return msgMap;
	}

	private String generateUUID(){
		return UUID.randomUUID().toString();
	}

	/**
	 * The input is in seconds and is shown in whole minutes, with any leftover seconds dropped.
	 * For example, 1800 gives "30分钟" and 59 gives "0分钟". Input of 0 or less gives "0".
	 */
	public String secToTime(int time) {
		int hour = 0;
		int minute = 0;
		if (time <= 0)
			return "0";
		else {
			minute = time / 60;
			if (minute < 60) {
				return minute + "分钟";
			}
			hour = minute / 60;
			// Above 99 hours only the hour count is returned, and any leftover minutes are
			// dropped.
			if (hour > 99)
				return hour + "小时";
			// For example, 5400 seconds gives 90 minutes, which is 1 hour with 30 minutes left, so
			// the result is "1小时30分钟". Exactly 3600 gives "1小时".
			minute = minute % 60;
			if (0 == minute)
				return hour + "小时";
			return hour + "小时" + minute + "分钟";
		}
	}
}
