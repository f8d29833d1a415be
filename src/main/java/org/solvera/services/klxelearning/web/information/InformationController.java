/*
 * Spring MVC controller under /portal/information that serves portal news (information) pages:
 * paged and labelled listings, a classify tree with the current branch marked, a detail view with
 * breadcrumb navigation and view counting, comment lists with masked author names, and a batch
 * rewrite of stored images. Four listing handlers share one pattern: force published state "1",
 * default the classify code to INFORMATION_CODE, resolve that code to a classify id when the query
 * carries none, then call an information service and put the results on the query or the Model.
 * Every handler returns an empty view name. The per-thread selectTreePath links
 * findInfoListAndClassify to the recursive selectedClassfy, which must run only after it is
 * cleared. updateHistory drives changeImage over every information, course and class record.
 */
package org.solvera.services.klxelearning.web.information;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.course.bean.CourseQuery;
import org.solvera.components.courseinfo.course.entity.Course;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoBean;
import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoQuery;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtclassify.cache.ClassifyCacheService;
import org.solvera.components.gtclassify.classify.bean.ClassifyPo;
import org.solvera.components.gtclassify.classify.bean.ClassifyQuery;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.components.gtclassify.classify.service.ClassifyService;
import org.solvera.components.information.InformationConstants;
import org.solvera.components.information.information.bean.InformationBean;
import org.solvera.components.information.information.bean.InformationBrowseBean;
import org.solvera.components.information.information.bean.InformationBrowseQuery;
import org.solvera.components.information.information.bean.InformationQuery;
import org.solvera.components.information.information.service.IInformationBrowseService;
import org.solvera.components.information.information.service.IInformationService;
import org.solvera.components.information.informationmsg.bean.InformationMsgBean;
import org.solvera.components.information.informationmsg.bean.InformationMsgQuery;
import org.solvera.components.information.informationmsg.service.IInformationMsgService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.mediaservices.MediaServicesTempFileUtils;
import org.solvera.components.mediaservices.cmd.converter.ConverterType;
import org.solvera.components.mediaservices.convert.ConvertFactory;
import org.solvera.components.mediaservices.serviceconfig.bean.ImageServiceBean;
import org.solvera.components.mediaservices.serviceconfig.bean.MediaServiceBean;
import org.solvera.components.mediaservices.serviceconfig.service.IMediaServiceService;
import org.solvera.components.utils.CusAccessObjectUtil;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.service.SortField;
import org.solvera.core.web.annotation.ModelQuery;
import org.solvera.core.web.xss.XssEscapeType;
import org.solvera.core.web.xss.XssFilter;
import org.solvera.services.klxelearning.utils.ConstantsUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 
 * @ClassName: InformationController 
 * @Description:资讯信息控制
 */
@RequestMapping("/portal/information")
@Controller(value = "org.solvera.services.klxelearning.web.information.InformationController")
public class InformationController {
	@Autowired
	@Qualifier(value = "org.solvera.components.information.informationmsg.service.impl.InformationMsgServiceImpl")
	private IInformationMsgService informationMsgService;

	@Autowired
	@Qualifier(value = "org.solvera.components.information.information.service.impl.InformationServiceImpl")
	private IInformationService informationService;

	@Autowired
	@Qualifier(value = "org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	/**
	 * Cached classify trees; only findClassify reads this, while the other handlers go through
	 * classifyService.
	 */
	@Autowired
	@Qualifier("org.solvera.components.gtclassify.cache.service.ClassifyCacheServiceImpl")
	ClassifyCacheService classifyCacheService;

	@Autowired
	@Qualifier(value = "org.solvera.components.information.information.service.impl.InformationBrowseServiceImpl")
	private IInformationBrowseService informationBrowseService;
	
	@Autowired
	@Qualifier(value = "org.solvera.components.gtclassify.classify.service.impl.ClassifyServiceImpl")
	ClassifyService classifyService;
	
	@Autowired
	@Qualifier(value="org.solvera.components.mediaservices.serviceconfig.service.impl.MediaServiceServiceImpl")
	private IMediaServiceService mediaServiceService;
	
	/**
	 * courseService and classBasicInfoService are used only by updateHistory.
	 */
	@Autowired
	@Qualifier(value="org.solvera.components.courseinfo.course.service.impl.CourseServiceImpl")
	private ICourseService courseService;
	
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
	private IClassBasicInfoService classBasicInfoService;
	
	//当前请求选中分类的treePath，每个请求线程各自一份
	private static final ThreadLocal<String> selectTreePath = new ThreadLocal<String>();
	
    /**
     * Walks all information, course and class records and passes each record's current image
     * attachment id and its own id to changeImage. It then points the record's image field at its
     * own id, which is the attachment group id that changeImage saved the new files under. A
     * failure on one record is printed and skipped, so the remaining records still run. i counts
     * only records that were both rewritten and updated; for example, 10 records with 2 failures
     * leave i at 8.
     */
    @RequestMapping("/updateHistory")
    public String updateHistory(Model model) throws Exception{
    	
    	int i =0;
    	
    	InformationQuery query = new InformationQuery();
    	query.setPageSize(-1);
    	List<InformationBean> list = informationService.findInformationList(query);
    	for (InformationBean bean :list) {
			try {
				this.changeImage(bean.getCoverImgId(), bean.getInformationId());
	    		InformationBean information = new InformationBean();
	    		// The cover image id is set to the information id, not to a new attachment id; it
	    		// matches the group id just passed to changeImage.
	    		information.setCoverImgId(bean.getInformationId());
	    		information.setInformationId(bean.getInformationId());
	    		// Reached only if changeImage returned without throwing, so a record whose
	    		// conversion failed keeps its old cover id.
	    		informationService.updateInformation(information);
	    		i++;
			} catch (Exception e) {
				System.out.println("资讯："+bean.getTitle()+"------图片修复失败");
			}
		}
    	CourseQuery courseQuery = new CourseQuery();
    	courseQuery.setPageSize(-1);
    	List<CourseBean> courseList = courseService.listCourseByPage(courseQuery);
    	for(CourseBean bean:courseList){
    		try {
    			this.changeImage(bean.getDefaultImageId(), bean.getCourseId());
        		Course  courseBasic = new Course();
        		courseBasic.setDefaultImageId(bean.getCourseId());
        		courseBasic.setCourseId(bean.getCourseId());
        		courseService.updateCourse(courseBasic);
        		i++;
			} catch (Exception e) {
				System.out.println("课程："+bean.getCourseName()+"---------图片修复失败");
			}
    	}
    	ClassBasicInfoQuery classBasicInfoQuery = new ClassBasicInfoQuery();
    	classBasicInfoQuery.setPageSize(-1);
    	List<ClassBasicInfoBean> classList = classBasicInfoService.findClassBasicInfoList(classBasicInfoQuery);
    	for (ClassBasicInfoBean bean:classList) {
			try {
				this.changeImage(bean.getDefaultImageId(),bean.getClassId());
				ClassBasicInfoBean classBasicInfo = new ClassBasicInfoBean();
				classBasicInfo.setDefaultImageId(bean.getClassId());
				classBasicInfo.setClassId(bean.getClassId());
				classBasicInfoService.updateClassBasicInfo(classBasicInfo);
				i++;
			} catch (Exception e) {
				System.out.println("班级："+ bean.getClassInfoName()+"----图片修复失败");
			}
		}
    	// Added without a name, so Spring derives the attribute name from the Integer type.
    	model.addAttribute(i);
    	return "";
    }
    /**
     * Downloads the attachment into a temp file named after its stored attach name and saves a
     * copy back under groupId. It then writes four jpg files named groupId_<size code>.jpg beside
     * the temp file and saves each one under groupId as well. All of these go to the save location
     * of the media service named by DEFULT_IMAGE_SERVICE. Any exception propagates to the caller,
     * and attachments saved before the failure stay saved.
     */
    private void changeImage(String attachmentId,String groupId) throws FileNotFoundException, Exception, IOException{
		/*************************修改原图格式备份*********************************/
		String defultImageService=(String) ConfigHolder.getConfigValue("org.solvera.components.mediaservices","DEFULT_IMAGE_SERVICE");
		MediaServiceBean picMediaService=mediaServiceService.findMediaServiceByCode(defultImageService);
		
		// groupId becomes both the attachment group of every saved file and the prefix of every
		// generated file name.
		String baseName = groupId;
		AttachmentBean findAttachment = attachmentService.findAttachment(attachmentId);
		File sourceFile=MediaServicesTempFileUtils.createTempFile(findAttachment.getAttachname());//创建一个中间文件保存下载的原图用于转为jpg和生成的不同尺寸的图片
		OutputStream out=new FileOutputStream(sourceFile);
		// Fills sourceFile with the original bytes; every later step reads that file.
		attachmentService.downloadAttachment(attachmentId, out);
		/*********重新保存一份原图到服务器***********************/
		AttachmentBean attrSource=new AttachmentBean();//重新保存一份原图备份到服务器
		attrSource.setUpload_time(Calendar.getInstance().getTimeInMillis());
		attrSource.setAttach_group_id(baseName);
		attachmentService.saveAttachment(attrSource,sourceFile.getAbsolutePath(), picMediaService.getSaveLocation());
		/******把原图转成各个尺寸图片，并最后都转jpg保存到服务器*********************************/
		//超大尺寸图片备份
		 File yuImage=new File(sourceFile.getParent(),baseName+"_"+ImageServiceBean.YT_CODE+".jpg");
		 File lgImage=new File(sourceFile.getParent(),baseName+"_"+ImageServiceBean.DT_CODE+".jpg"); 
		 File mdImage=new File(sourceFile.getParent(),baseName+"_"+ImageServiceBean.ZT_CODE+".jpg");
		 File smImage=new File(sourceFile.getParent(),baseName+"_"+ImageServiceBean.XT_CODE+".jpg");
		 List<File> fileList=new ArrayList<File>();
		 fileList.add(yuImage);//超大
		 fileList.add(lgImage);//大尺寸 
		 fileList.add(mdImage);//中等尺寸
		 fileList.add(smImage);//小尺寸
		 //转换并保存到服务器
		 String basePath=(String) ConfigHolder.getConfigValue("org.solvera.components.mediaservices","IMAGEMAGICK_INSTALL_DIR");
		 for (File fi : fileList) {
			 // The test looks only at the file name. A name ending in .jpg, in any letter case, is
			 // copied as is; any other name goes through the IMAGE_TO_JPG converter. Each of the
			 // four targets is produced from the whole source in the same way, and no size is
			 // passed here.
			 if(!sourceFile.getName().toLowerCase().endsWith(".jpg")){
					ConvertFactory.newInstance(ConverterType.IMAGE_TO_JPG,basePath).convert(sourceFile,fi);//原图转成jpg
			 }else {
				 FileUtils.copyFile(sourceFile, fi);
			 }
			 // A new bean per file, so each saved attachment gets its own record and upload time.
			 AttachmentBean attr=new AttachmentBean();
			 attr.setUpload_time(Calendar.getInstance().getTimeInMillis());
			 attr.setAttach_group_id(baseName);
			 attachmentService.saveAttachment(attr,fi.getAbsolutePath(), picMediaService.getSaveLocation());
		}
	}
	// 故事汇首页资讯分类查询
	@RequestMapping(value = "/findClassifyList", method = RequestMethod.GET)
	public String findClassify(Model model,String labelCode) {
		// Uses the first tree returned for type INFORMATIONCLASSIFY and only its direct children;
		// an empty result list makes get(0) throw IndexOutOfBoundsException.
		List<ClassifyDto> childList = classifyCacheService.findClaTreeByClaTypeCode("INFORMATIONCLASSIFY").get(0).getChildren();
        for(ClassifyDto dto :childList){//首页资讯分类查询
			// If no child has code INFORMATION_CODE, classifyList is never added to the model; if
			// several match, the last one wins.
			if("INFORMATION_CODE".equals(dto.getClassifyCode())){
				model.addAttribute("classifyList",dto.getChildren());
			}
		}
		// labelCode is passed through unchecked, so label data is requested even when the
		// parameter is absent.
		model.addAttribute("inforLabelList",informationService.findInforLabel(labelCode));
		return "";
	}
	// 故事汇首页资讯分类标签查询
	@RequestMapping(value = "/findLabelInfo", method = RequestMethod.GET)
	public String findLabelInfo(Model model,String labelCode) {
		// Same label lookup as findClassify, but without the classify tree.
		model.addAttribute("inforLabelList",informationService.findInforLabel(labelCode));
		return "";
	}
	
	/**
	 * 
	 * @Title: findList 
	 * @Description: 资讯分页查询
	 * @param @param query
	 * @param @param request
	 * @param @param model
	 * @param @return
	 * @param @throws Exception    设定文件 
	 * @return String    返回类型 
	 * @throws Exception 
	 */
	@Deprecated
	@RequestMapping(value = "/findInformationList")
	public String findList(@ModelQuery("query") InformationQuery query, HttpServletRequest request, Model model) throws Exception {
		// Restricts results to published items and falls back to INFORMATION_CODE when no classify
		// code is given; an empty string is treated like null.
		query.setQueryPublishState("1");
		if (query.getQueryClassifyCode() == null || "".equals(query.getQueryClassifyCode())) {
			query.setQueryClassifyCode("INFORMATION_CODE");
		}

		// 通过资讯分类编码获取资讯分类ID
		ClassifyPo po = new ClassifyPo();
		po.setClassifyCode(query.getQueryClassifyCode());
		ClassifyDto classify = classifyService.findClassifyByCode(po);

		// 未指定分类ID时使用分类编码对应的分类ID
		if (PropertyUtil.objectNotEmpty(classify) && !PropertyUtil.objectNotEmpty(query.getQueryClassifyId())) {
			query.setQueryClassifyId(classify.getClassifyId());
		}

		// Sorts by isTop ascending first, then newest publishTime, with publishState ascending as
		// the last tie breaker.
		SortField[] sortFields = new SortField[3];
		sortFields[0] = new SortField("isTop", "ASC");
		sortFields[1] = new SortField("publishTime", "DESC");
		sortFields[2] = new SortField("publishState", "ASC");
		query.setSortFields(sortFields);
		List<InformationBean> resultList = informationService.findInformationList(query);
		// Results travel back on the query object, not as a separate Model attribute.
		query.setResultList(resultList);
		return "";
	}
	
	/**
	 * 
	 * @Title: findInfoListAndClassify 
	 * @Description: 资讯分页查询和树形资讯分类查询
	 * @param @param query
	 * @param @param request
	 * @param @param model
	 * @param @return
	 * @param @throws Exception    设定文件 
	 * @return String    返回类型 
	 * @throws Exception 
	 */
	@RequestMapping(value = "/findInfoListAndClassify")
	public String findInfoListAndClassify(@ModelQuery("query") InformationQuery query, HttpServletRequest request, Model model) throws Exception {
		query.setQueryPublishState("1");
		if (query.getQueryClassifyCode() == null || "".equals(query.getQueryClassifyCode())) {
			query.setQueryClassifyCode("INFORMATION_CODE");
		}
		
		// 通过资讯分类编码获取资讯分类ID
		ClassifyPo po = new ClassifyPo();
		po.setClassifyCode(query.getQueryClassifyCode());
		ClassifyDto classify = classifyService.findClassifyByCode(po);
		// Wraps the single resolved node in a list so the recursive helpers, which take lists, can
		// start from the root.
		List<ClassifyDto> classifyDtoList = new ArrayList<ClassifyDto>();
		classifyDtoList.add(classify);
		// Clears selection flags over the whole subtree before marking, so only the current path
		// ends up selected.
		this.clearSelectClassifyList(classifyDtoList);
		
		//将current添加selected属性
		selectTreePath.remove();
		// Runs before the id fallback below, so when the request itself carries no classify id,
		// nothing is marked.
		selectedClassfy(classifyDtoList, query);

		// 未指定分类ID时使用分类编码对应的分类ID
		if (PropertyUtil.objectNotEmpty(classify) && !PropertyUtil.objectNotEmpty(query.getQueryClassifyId())) {
			query.setQueryClassifyId(classify.getClassifyId());
		}
		List<InformationBean> resultList = informationService.findInformationList(query);
		model.addAttribute("infoList", resultList);
		// The tree, with its selected markers set, is sent alongside the result list.
		model.addAttribute("infoClassifyList",classifyDtoList);
		return "";
	}

	//只遍历并选择当前树形对象
	private void selectedClassfy(List<ClassifyDto> children, InformationQuery query) {
		String currentQueryClassifyId=query.getQueryClassifyId();
		if(PropertyUtil.objectNotEmpty(currentQueryClassifyId)){
			for (int i = 0,j=children.size(); i < j; i++) {
				if(PropertyUtil.objectNotEmpty(children.get(i).getChildren())){
					selectedClassfy(children.get(i).getChildren(),query);
				}		
				if(children.get(i).getClassifyId().equals(currentQueryClassifyId)){
					children.get(i).setSelected("selected");
					selectTreePath.set(children.get(i).getTreePath());
					// break ends only this level; calling levels keep looping over their remaining
					// nodes and check each against the stored path.
					break;
				}else if(PropertyUtil.objectNotEmpty(selectTreePath.get())&&selectTreePath.get().indexOf(children.get(i).getClassifyId())>=0){
					children.get(i).setSelected("selected");
				}else{
					continue;
				}
			}
		}else{
			return;
		}
		
	}

	//清除选择数据
	private void clearSelectClassifyList(List<ClassifyDto> classifyList) {

		for(ClassifyDto classifyDto : classifyList){
			classifyDto.setSelected(null);
			if(PropertyUtil.objectNotEmpty(classifyDto.getChildren())){
				clearSelectClassifyList(classifyDto.getChildren());
			}
		}
		
	}

	/**
	 * 
	 * @Title: findHotOrNewInfoList 
	 * @Description: 首页热门、最新资讯查询
	 * @param @param query
	 * @param @param request
	 * @param @param model
	 * @param @return
	 * @param @throws Exception    设定文件 
	 * @return String    返回类型 
	 * @throws Exception 
	 */
	@RequestMapping(value = "/findHotOrNewInfoList")
	public String findHotOrNewInfoList(@ModelQuery("query") InformationQuery query, HttpServletRequest request, Model model) throws Exception {
		// Same defaults and id fallback as findList, but no sort fields are set here; the query
		// goes to findPortalInfoList as built.
		query.setQueryPublishState("1");
		if (query.getQueryClassifyCode() == null || "".equals(query.getQueryClassifyCode())) {
			query.setQueryClassifyCode("INFORMATION_CODE");
		}

		// 通过资讯分类编码获取资讯分类ID
		ClassifyPo po = new ClassifyPo();
		po.setClassifyCode(query.getQueryClassifyCode());
		ClassifyDto classify = classifyService.findClassifyByCode(po);

		// 未指定分类ID时使用分类编码对应的分类ID
		if (PropertyUtil.objectNotEmpty(classify) && !PropertyUtil.objectNotEmpty(query.getQueryClassifyId())) {
			query.setQueryClassifyId(classify.getClassifyId());
		}
		List<InformationBean> resultList = informationService.findPortalInfoList(query);
		query.setResultList(resultList);
		return "";
	}	

	/**
	 * 
	 * @Title: findInformation 
	 * @Description: 通过Id查询资讯
	 * @param @param model
	 * @param @param informationId
	 * @param @param request
	 * @param @return
	 * @param @throws Exception    设定文件 
	 * @return String    返回类型 
	 * @throws Exception 
	 */
	@Deprecated
	@RequestMapping(value = "/findInformationById", method = RequestMethod.GET)
	public String findInformation(Model model, String informationId, HttpServletRequest request) throws Exception {
		// information may be null; the browse counting and the model attribute are then both
		// skipped.
		InformationBean information = informationService.findInformationById(informationId);
		String informationBrowseIp = CusAccessObjectUtil.getIpAddress(request);

		// 非空判断，判断是否已经查询此资讯，如果没有就添加查询记录，同时修改资讯浏览量
		if (PropertyUtil.objectNotEmpty(information) && PropertyUtil.objectNotEmpty(informationBrowseIp)) {
			InformationBrowseQuery query = new InformationBrowseQuery();
			query.setInformationId(informationId);
			query.setInformationBrowseIp(informationBrowseIp);
			// Keeps one record per information id and IP pair: only the first view from a given IP
			// raises browserTime, and repeat views from that IP change nothing.
			Integer count = informationBrowseService.findBrowseCount(query);
			// 判断该IP是否已经查询过此资讯
			if (count == 0) {
				// 浏览量+1后保存资讯
				InformationBean informations = new InformationBean();
				// Builds a new bean holding only the id and the incremented count; for example, a
				// browserTime of 41 read above is written as 42.
				informations.setBrowserTime(information.getBrowserTime() + 1);
				informations.setInformationId(information.getInformationId());
				informationService.updateInformation(informations);

				// 保存资讯浏览
				InformationBrowseBean browseBean = new InformationBrowseBean();
				browseBean.setInformationBrowseIp(informationBrowseIp);
				browseBean.setInformationBrowseTime(new Date());
				browseBean.setInformationId(informationId);
				informationBrowseService.addInformationBrowse(browseBean);
			}
		}
		if (PropertyUtil.objectNotEmpty(information)) {
			model.addAttribute(information);
		}
		return "";
	}

	// 资讯明细查询
	// 不对内容做xss转义
	@XssFilter(escape = XssEscapeType.NONE) 
	@RequestMapping(value = "/findInformationDetail")
	public String findInformationDetail(Model model, InformationQuery infoQuery, HttpServletRequest request) throws Exception { 
		// Loads the item, works out the breadcrumb classify chain, counts a first view per IP,
		// records a page view, then adds the item to the Model; XssEscapeType.NONE keeps its
		// content unescaped.
		String informationId =infoQuery.getQueryInformationId();
		InformationBean information = informationService.findInformationById(informationId);
		// Returns early when the id matches no information, so nothing is counted and no
		// attributes are added.
		if(!PropertyUtil.objectNotEmpty(information)){
			return "";
		}
		String informationBrowseIp = CusAccessObjectUtil.getIpAddress(request);
		//模型其分类导航查询数据
		String queryClassifyId = infoQuery.getQueryClassifyId();
		String parTreePath = null;//顶级分类导航ID
		// With a classify id in the request, the breadcrumb root comes from the item's own
		// classify treePath, but only when that path contains the requested id. Otherwise
		// parTreePath stays null and findClassifyNav falls back to INFORMATION_ROOT_ID.
		if(PropertyUtil.objectNotEmpty(queryClassifyId)){
			String currentClassifyId =information.getClassifyId();//当前分类
			ClassifyDto currentClassify = classifyService.findClassifyId(currentClassifyId);//当前分类对象
			if(PropertyUtil.objectNotEmpty(currentClassify) && currentClassify.getTreePath().indexOf(queryClassifyId)>=0){
				String [] classifyStrArr = currentClassify.getTreePath().split("\\/");//截取treePath
				// Takes the first non-empty segment of the split path. For example, "/A/B/C"
				// splits to "", "A", "B", "C", so element 1, "A", is used; when element 1 is
				// empty, element 2 is used instead.
				parTreePath = PropertyUtil.objectNotEmpty(classifyStrArr[1])?classifyStrArr[1]:classifyStrArr[2];
			}
		}else if(PropertyUtil.objectNotEmpty(information.getClassifyId())){
			ClassifyDto selfClassify = classifyService.findClassifyId(information.getClassifyId());
			if(PropertyUtil.objectNotEmpty(selfClassify)){
				String [] classifyStrArr = selfClassify.getTreePath().split("\\/");//截取treePath
				parTreePath = PropertyUtil.objectNotEmpty(classifyStrArr[1])?classifyStrArr[1]:classifyStrArr[2];
				queryClassifyId = selfClassify.getClassifyId();
			}
		}
		if(PropertyUtil.objectNotEmpty(queryClassifyId)){
			// The breadcrumb list runs from the root down to the current node.
			model.addAttribute("infoClassify",findClassifyNav(queryClassifyId,parTreePath));//查询当前导航分类
		}
		// 非空判断，判断是否已经查询此资讯，如果没有就添加查询记录，同时修改资讯浏览量
		if (PropertyUtil.objectNotEmpty(information) && PropertyUtil.objectNotEmpty(informationBrowseIp)) {
			InformationBrowseQuery query = new InformationBrowseQuery();
			query.setInformationId(informationId);
			query.setInformationBrowseIp(informationBrowseIp);
			Integer count = informationBrowseService.findBrowseCount(query);
			// 判断该IP是否已经查询过此资讯
			if (count == 0) {
				// 浏览量+1后保存资讯
				InformationBean informations = new InformationBean();
				informations.setBrowserTime(information.getBrowserTime() + 1);
				informations.setInformationId(informationId);
				informationService.updateInformation(informations);

				// 保存资讯浏览
				InformationBrowseBean browseBean = new InformationBrowseBean();
				browseBean.setInformationBrowseIp(informationBrowseIp);
				browseBean.setInformationBrowseTime(new Date());
				browseBean.setInformationId(informationId);
				informationBrowseService.addInformationBrowse(browseBean);
			}
		}
		
		// A page-view entry is recorded on every request with clickNumber "1", whether or not the
		// IP was counted above; classifyName is null when the classify id resolves to nothing.
		Map<String, String> noticeMap = new HashMap<String, String>();
		noticeMap.put("entityId", information.getInformationId());
		noticeMap.put("entityName", information.getTitle());
		noticeMap.put("classifyId", information.getClassifyId());
		ClassifyDto infoClassify = classifyService.findClassifyId(information.getClassifyId());
		noticeMap.put("classifyName", PropertyUtil.objectNotEmpty(infoClassify) ? infoClassify.getClassifyName() : null);
		noticeMap.put("clickNumber", "1");
		informationService.addInformationPv(noticeMap);
		
		model.addAttribute(information);
		return "";
	}
	
	/**
	 * Builds the breadcrumb from the top of the fetched set down to classifyId. It loads the
	 * INFORMATIONCLASSIFY nodes with queryTreePath set to rootTreePath, or to INFORMATION_ROOT_ID
	 * when none is given, and indexes them by id. From the node with id classifyId, it follows
	 * parentId links upward until a parent is not in the set. For example, nodes A, B (parent A)
	 * and C (parent B) with classifyId C give C, B, A, reversed to A, B, C. If classifyId is empty
	 * or not in the set, the list is empty.
	 */
	private List<ClassifyDto> findClassifyNav(String classifyId,String rootTreePath) {
		List<ClassifyDto> infoClassifyList = new ArrayList<ClassifyDto>();//首选分类导航
		if(PropertyUtil.objectNotEmpty(classifyId)){
    		ClassifyQuery query = new ClassifyQuery();
    		query.setQueryClassifyTypeCode("INFORMATIONCLASSIFY");//用于定位classifyId
    		if (PropertyUtil.objectNotEmpty(rootTreePath)){
    			query.setQueryTreePath(rootTreePath);
    		}else{
    			query.setQueryTreePath("INFORMATION_ROOT_ID");
    		}
	        List<ClassifyDto> classifyList = classifyService.findAllByQuery(query);
	        // Placeholder only; it is replaced when the id is found, and the upward walk runs only
	        // in that case.
	        ClassifyDto classifyBean = new ClassifyDto();
	        boolean flagClassify = false;//是否找到当前分类，找到后才向上查找父导航
	        Map<String,ClassifyDto> classifyMap = new HashMap<String, ClassifyDto>();//按分类ID查找，不用每次循环遍历对比查询
	        for(int i=0; i<classifyList.size(); i++){
	        	// The map is complete before the upward walk starts, because the walk runs after
	        	// this loop ends.
	        	classifyMap.put(classifyList.get(i).getClassifyId(), classifyList.get(i));
	        	if(classifyList.get(i).getClassifyId().equals(classifyId)){
	        		flagClassify = true;
	        		infoClassifyList.add(classifyList.get(i));//查询当前选中的导航栏
	        		classifyBean = classifyList.get(i);
	        	}
	        }
	        while(flagClassify){//逐级查询父导航栏
	        	classifyBean = classifyMap.get(classifyBean.getParentId());//查找父分类
	        	if(classifyBean == null)
	        		break;
	        	flagClassify = true;//存在父节点继续查找
	        	infoClassifyList.add(classifyBean);
	        }
	        //父节点导航在后，这里要倒序让儿子放置队列尾部。
	        Collections.reverse(infoClassifyList);
	        return infoClassifyList;
        }
		return infoClassifyList;
	}

	/**
	 * 
	 * @Title: updateInformation 
	 * @Description: 资讯修改（修改评论、浏览、标记数量）
	 * @param @param model
	 * @param @param informationId
	 * @param @param markTime
	 * @param @param commentTime
	 * @param @param browserTime
	 * @param @return
	 * @param @throws Exception    设定文件 
	 * @return String    返回类型 
	 * @throws Exception 
	 */
	@RequestMapping(value = "/updateInformationById", method = RequestMethod.GET)
	public String updateInformation(Model model, String informationId, Integer markTime, Integer commentTime, Integer browserTime) throws Exception {
		// Writes whichever counts the request supplies onto the given id; any parameter missing
		// from the request stays null in the bean.
		InformationBean information = new InformationBean();
		information.setInformationId(informationId);
		information.setMarkTime(markTime);
		information.setBrowserTime(browserTime);
		information.setCommentTime(commentTime);
		informationService.updateInformation(information);
		return "";
	}

	/**
	 * 
	 * @Title: findClassifyListByCode 
	 * @Description: 通过分类code查询资讯分类 
	 * @param @param model
	 * @param @param classifyCode
	 * @param @return    设定文件 
	 * @return String    返回类型 
	 */
	@RequestMapping(value = "/findClassifyListByCode", method = RequestMethod.GET)
	public String findClassifyListByCode(Model model, String classifyCode){
		// Without a classify code, no classifyList attribute is added.
		if(PropertyUtil.objectNotEmpty(classifyCode)){
			List<ClassifyDto> list = classifyService.findClassiListByCode(classifyCode);
			model.addAttribute("classifyList",list);
		}
		return "";
	}

	/**
	 * 
	 * @Title: findHotInformationList 
	 * @Description: 根据资讯TAG（标签）,分页查询资讯
	 * @param @param query
	 * @param @param request
	 * @param @param model
	 * @param @return    设定文件 
	 * @return String    返回类型 
	 */
	@RequestMapping(value = "/findHotInformationList", method = RequestMethod.GET)
	public String findHotInformationList(@ModelQuery("query") InformationQuery query, HttpServletRequest request, Model model) {
		// Searches only when a label code is present; otherwise the query comes back with its
		// result list unchanged.
		if (PropertyUtil.objectNotEmpty(query)) {
			if (PropertyUtil.objectNotEmpty(query.getLabelCode())) {
				List<InformationBean> hotInformationList = informationService.findInforLabelByPage(query);
				query.setResultList(hotInformationList);
			}
		}
		return "";
	}	
	
	/**
	 * 查询资讯评论列表
	 * 
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/queryInformationMsgList", method = RequestMethod.GET)
	public String queryInformationMsgList(Model model, HttpServletRequest request, HttpServletResponse response, @ModelQuery("query") InformationMsgQuery query) throws Exception {
		// Comments are listed only when an information id is given.
		if (PropertyUtil.objectNotEmpty(query.getQueryInformationId())) {
			// 设置当前用户ID
			IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
			if (PropertyUtil.objectNotEmpty(thisUser)) {
				query.setQueryUserId(thisUser.getEntityID());
			}
			// The listing always runs as non-admin for portal requests.
			query.setIsAdmin(InformationConstants.IS_AMDIN_N);
			List<InformationMsgBean> msgList = informationMsgService.findInformationMsgList(query);
			// Selects which user field is shown as msgUserName: userName, nickName or name. Any
			// other configured value leaves msgUserName unset.
			String showName=(String)ConfigHolder.getConfigValue("org.solvera.services.klxelearning.componentsext.config", "portal_user_show_way");
			for (InformationMsgBean bean : msgList) {
				if("userName".equals(showName)){
					bean.setMsgUserName(initName(bean.getUserName()));
				}else if("nickName".equals(showName)){
					bean.setMsgUserName(initName(bean.getNickName()));
				}else if("name".equals(showName)){
					bean.setMsgUserName(initName(bean.getName()));
				}
			}
			query.setResultList(msgList);
		}
		return "";
	}
	
	/**
	 * 展示评论者名称屏蔽处理
	 * @Title: initName
	 * @param name
	 * @return
	 * String
	 */
	public String initName(String name){
		if(ConstantsUtils.findUserIsBde()){
			if(PropertyUtil.objectNotEmpty(name)){
				return name.substring(0, 1) + "*****";
			}
			return "*****";
		}
		return name;
		
	}
	/**
	 * 通过classifyCode或者classifyId,按标签分页查询资讯
	 * @param query
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping(value = "/findLableInformationList")
	public String findLableInformationList(@ModelQuery("query") InformationQuery query, HttpServletRequest request, Model model) throws Exception{
		// Same published-state, default-code and id-fallback steps as the other listings, then a
		// label-based paged search; unlike findHotInformationList, it runs even without a label
		// code.
		query.setQueryPublishState("1");	
		if(query.getQueryClassifyCode() == null || "".equals(query.getQueryClassifyCode())){
			query.setQueryClassifyCode("INFORMATION_CODE");
		}
		
		// 通过资讯分类编码获取资讯分类ID
		ClassifyPo po = new ClassifyPo();
		po.setClassifyCode(query.getQueryClassifyCode());
		ClassifyDto classify = classifyService.findClassifyByCode(po);
		
		//未指定分类ID时使用分类编码对应的分类ID
		if(PropertyUtil.objectNotEmpty(classify) && !PropertyUtil.objectNotEmpty(query.getQueryClassifyId())){
			query.setQueryClassifyId(classify.getClassifyId());
		}
		
		List<InformationBean> resultList = informationService.findInforLabelByPage(query);
		query.setResultList(resultList);
		return "";
	}
	
}
