/*
 * Serves portal classification data. Hot-classification, by-parent list and detail queries read
 * from the classification service, while the tree view comes from the classification cache
 * service. Results go either on the bound query's result list or into Model attributes, and every
 * handler returns an empty view name.
 */
package org.solvera.services.klxelearning.web.classify;

import org.solvera.components.gtclassify.ClassifyContants;
import org.solvera.components.gtclassify.cache.ClassifyCacheService;
import org.solvera.components.gtclassify.classify.bean.ClassifyQuery;
import org.solvera.components.gtclassify.classify.service.ClassifyService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 课业点，课程分类控制层
 */
@RequestMapping("/portal/classify")
@Controller("org.solvera.services.klxelearning.web.classify.ClassifyController")
public class ClassifyController {
	
	@Autowired
	@Qualifier("org.solvera.components.gtclassify.classify.service.impl.ClassifyServiceImpl")
	private ClassifyService classifyService;
	
	@Autowired
	@Qualifier("org.solvera.components.gtclassify.cache.service.ClassifyCacheServiceImpl")
	private ClassifyCacheService classifyCacheService;

	/**
	 * 描述：首页查询热门分类方法
	 * @param query
	 * @param model
	 * @return String
	 */
	@RequestMapping("/findHotClassify")
	public String findHotClassify(ClassifyQuery query,Model model){
		// The ClassifyContants.SHOW_CHILD constant is set as the "is hot" filter, overriding
		// whatever the request bound.
		query.setQueryClassifyIsHot(ClassifyContants.SHOW_CHILD);
		// Results are stored on the query object, which the view reads as a model attribute.
		query.setResultList(classifyService.findAllByQuery(query));
		return "";
	}
	
	/**
	 * 描述：门户分类获取分类树方法
	 * @param classifyTypeCode 分类类型编码
	 * @param model
	 * @return
	 */
	@RequestMapping("/findClassify")
	public String findClassify(String classifyTypeCode,Model model){
		// Only the children of the first root in the cached tree are exposed. An empty tree for
		// the type code makes get(0) throw IndexOutOfBoundsException.
		model.addAttribute("classifyList", classifyCacheService.findClaTreeByClaTypeCode(classifyTypeCode).get(0).getChildren());
		return "";
	}
	
	
	/**
	 * 描述：(门户)根据ID查询分类列表
	 * @param query 分类查询对象
	 * @param model
	 * @return
	 */
	@RequestMapping("/findClassifyList")
	public String findClassifyByParent(ClassifyQuery query,Model model){
		// The caller's bound query is passed through unchanged, so its fields decide the filter.
		model.addAttribute("classifyList", classifyService.findClassifyList(query));
		return "";
	}
	
	/**
	 * 描述：(门户)根据ID查询分类详情
	 * @param query
	 * @param model
	 * @return
	 */
	@RequestMapping("/findClassifyDetail")
	public String findClassifyDetail(ClassifyQuery query,Model model){
		model.addAttribute("classify", classifyService.findClassify(query));
		return "";
	}
	
	
}
