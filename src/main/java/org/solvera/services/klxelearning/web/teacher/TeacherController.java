/*
 * Serves the teacher portal under /portal/teacher. One handler picks the child categories of the
 * teacher category from a cached classify tree. Another lists published information entries for a
 * category, a third loads one entry by id, and the last forwards to a page template. The list
 * handler edits the bound query in place, fixing publish state and a default category before
 * calling the information service, then stores the results back on that same query.
 */
package org.solvera.services.klxelearning.web.teacher;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtclassify.cache.ClassifyCacheService;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.components.information.information.bean.InformationBean;
import org.solvera.components.information.information.bean.InformationQuery;
import org.solvera.components.information.information.service.IInformationService;
import org.solvera.core.web.GoTo;
import org.solvera.core.web.annotation.ModelQuery;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 讲师信息展示
 */
@RequestMapping("/portal/teacher")
@Controller("org.solvera.services.klxelearning.web.teacher.TeacherController")
public class TeacherController {
	public static final String PAGE_BASE_PATH = "teacher/";

	@Autowired
	@Qualifier("org.solvera.components.information.information.service.impl.InformationServiceImpl")
	private IInformationService informationService;

	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;
	
	@Autowired
	@Qualifier("org.solvera.components.gtclassify.cache.service.ClassifyCacheServiceImpl")
	ClassifyCacheService classifyCacheService;
	
	/**
	 * 查找“讲师”分类相关信息
	 * @param informationQuery
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/findTeacherClassify", method = RequestMethod.GET)
	public String findTeacherClassify(@ModelQuery("query") InformationQuery informationQuery, HttpServletRequest request, Model model)
			throws Exception {
		// Takes the first root of the INFORMATIONCLASSIFY tree and reads its children; an empty
		// tree makes get(0) throw IndexOutOfBoundsException.
		List<ClassifyDto> list = classifyCacheService.findClaTreeByClaTypeCode("INFORMATIONCLASSIFY").get(0).getChildren();
		for(ClassifyDto cd : list){
			// The first child whose code is TEACHER_CODE wins; if none matches, no classifyList
			// attribute is added.
			if("TEACHER_CODE".equals(cd.getClassifyCode())){
				model.addAttribute("classifyList", cd.getChildren());
				break;
			}
		}
		return "";
	}

	/**
	 * 讲师列表
	 * @param informationQuery
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/findTeacherList", method = RequestMethod.GET)
	public String findTeacherList(@ModelQuery("query") InformationQuery informationQuery, HttpServletRequest request, Model model)
			throws Exception {
		// Restricts the listing to publish state "1" whatever the request sent.
		informationQuery.setQueryPublishState("1");
		// Both null and empty category ids fall back to TEACHER_ROOT_ID, so a request without a
		// category lists under that id.
		if(informationQuery.getQueryClassifyId() == null || "".equals(informationQuery.getQueryClassifyId())){
			informationQuery.setQueryClassifyId("TEACHER_ROOT_ID");
		}
		List<InformationBean> resultList = informationService.findInformationList(informationQuery);
		// Results go onto the query object bound by @ModelQuery("query"), not into a separate
		// model attribute.
		informationQuery.setResultList(resultList);
		return "";
	}
	
	/**
	 *	讲师详情
	 */
	@RequestMapping(value = "/findTeacherById", method = RequestMethod.GET)
	public String findTeacherById(Model model,String teacherId) throws Exception {
		InformationBean informationBean = informationService.findInformationById(teacherId);
		// With no name given, Spring derives the attribute name from the value's type, here
		// informationBean.
		model.addAttribute(informationBean);
		return "";
	}


	@RequestMapping(value = "/findTeacher")
	public String findTeacher() {
		// Only this handler names a template: trainer.ftl, passed to a GoTo built on this
		// controller.
		return new GoTo(this).sendPage("trainer.ftl");
	}

}
