/*
 * Exposes the public catalog read side: top-level categories, a category's breadcrumb path, the
 * searchable attributes of a category's type, commodity search and detail, label lists and a
 * configured video service code. Handlers call the injected services, or the module configuration,
 * and put results on the Spring model for the view. Category data comes from the classify
 * service's cached lists. The private findClassifyNav turns the flat cached list into a top-down
 * path and is shared by the breadcrumb and detail endpoints.
 */
package org.solvera.services.klxelearning.web.ecommercial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.commodity.CommodityConstants;
import org.solvera.components.commodity.classify.bean.ComClassifyBean;
import org.solvera.components.commodity.classify.bean.ComClassifyQuery;
import org.solvera.components.commodity.classify.service.IComClassifyService;
import org.solvera.components.commodity.commodity.bean.ComAttrBean;
import org.solvera.components.commodity.commodity.bean.CommodityBean;
import org.solvera.components.commodity.commodity.bean.CommodityQuery;
import org.solvera.components.commodity.commodity.service.ICommodityService;
import org.solvera.components.commodity.comtype.bean.ComTypeBean;
import org.solvera.components.commodity.comtype.bean.TypeAttrBean;
import org.solvera.components.commodity.comtype.service.IComTypeService;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.utils.JSONUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 成人商品对外接口
 * 查询所有直属上级为根节点的分类
 * 查询一级分类下一级分类
 * 查询某一个自定义的类型属性
 * 根据id查询商品
 *
 */
@RequestMapping("/portal/commodity")
@Controller("org.solvera.services.klxelearning.web.ecommercial.CommodityController")
public class CommodityController {
    @Autowired
    @Qualifier("org.solvera.components.commodity.classify.service.impl.ComClassifyServiceImpl")
    private IComClassifyService comClassifyService;
    @Autowired
    @Qualifier("org.solvera.components.commodity.comtype.service.impl.ComTypeServiceImpl")
    private IComTypeService comTypeService;
    @Autowired
    @Qualifier("org.solvera.components.commodity.commodity.service.impl.CommodityServiceImpl")
    private ICommodityService commodityService;
    @Autowired
    @Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
    private IAttachmentService attachmentService;

    /**
     * 功能描述：
     * 查询所有最顶层分类的子分类
     * 参数描述： comClassifyQuery
     */
    @RequestMapping(value = "/findClassifyList",method = RequestMethod.GET)
    public String findClassifyList(ComClassifyQuery comClassifyQuery, Model model, HttpServletRequest request) throws Exception {
        //直接获取根节点数据
        ComClassifyBean comClassifyBean = comClassifyService.findCacheClassifyChildList(comClassifyQuery).get(0);
        // The first cached entry is taken as the root node, and a fresh list is filled with its
        // direct children, so the view gets the top-level categories and not the root itself.
        List<ComClassifyBean> children = new ArrayList<ComClassifyBean>();
        if (PropertyUtil.objectNotEmpty(comClassifyBean)) children.addAll(comClassifyBean.getChildren());
        model.addAttribute("classifyList",children);
        return "";
    }
    /**
     * 功能描述：
     * 查询某个分类的导航路径
     * 参数描述：classifyId 分类id
     */
    @RequestMapping(value = "/findClassifyNav",method = RequestMethod.GET)
    public String findClassifyNav(String classifyId, Model model, HttpServletRequest request) throws Exception {
        // Delegates to the private overload of the same name, which returns the path ordered from
        // top-level category down to classifyId, or an empty list for an unknown id.
        model.addAttribute("comClassify",findClassifyNav(classifyId));
        return "";
    }
    /**
     * 功能描述：
     * 根据分类id查询关联的属性
     * 参数描述：String classifyId
     */
    @RequestMapping(value = "/findClassifyAttrById",method = RequestMethod.GET)
    public String findClassifyAttrById(String classifyId,Model model,HttpServletRequest request) throws Exception {
       List<TypeAttrBean> list=new ArrayList<>();
        // The type bound to the category supplies the attribute definitions; when no type is
        // found, the model still gets an empty list.
        ComTypeBean comType = comTypeService.findComTypeByClassifyId(classifyId);
        if (PropertyUtil.objectNotEmpty(comType)){
            List<TypeAttrBean> attrList = comType.getAttrList();
            //只查询用于搜索的属性
            for (TypeAttrBean bean : attrList) {
                // Only attributes flagged with TYPEATTR_IS_SEARCH_YES are kept; all others are
                // left out of attrList.
                if ((CommodityConstants.TYPEATTR_IS_SEARCH_YES)==bean.getIsSearch()){
                    list.add(bean);
                }
            }
        }
        model.addAttribute("attrList",list);
        return "";
    }
    /**
     * 功能描述：
     * 根据条件搜索商品
     * 参数描述：CommodityQuery query
     */
    @RequestMapping(value = "/findCommodityList")
    public String findCommodityList(CommodityQuery query,Model model,HttpServletRequest request) throws Exception {
        // The state filter is overwritten with COMMODIFY_STATE_UP_AWAY whatever the caller sent.
        query.setQueryCommodityState(CommodityConstants.COMMODIFY_STATE_UP_AWAY);
        //属性查询
        if (PropertyUtil.objectNotEmpty(query.getQueryCommodityAttrStr())){
            // The attribute filter arrives as a JSON array string and is parsed into ComAttrBean
            // objects; its element count is stored too, e.g. two conditions give a count of 2.
            query.setQueryCommodityAttr(JSONUtils.strToObjList(query.getQueryCommodityAttrStr(),ComAttrBean.class));
            query.setQueryCommodityAttrStrCount(query.getQueryCommodityAttr().size());
        }
        model.addAttribute("commodityList",commodityService.findCommodityList(query));
        return "";
    }
    /**
     * 功能描述：
     * 根据商品id查询详情
     * 参数描述：String commodityId
     */
    @RequestMapping(value = "/findCommodityById",method = RequestMethod.GET)
    public String findCommodityById(String commodityId,Model model,HttpServletRequest request) throws Exception {
        // Detail is built in steps: the commodity with attributes, its images by attachment code,
        // its linked rights services, then the description body from descAttaId when that id is
        // set.
        CommodityBean commodity = commodityService.findCommodityAttrById(commodityId);
        commodity.setImgList(attachmentService.getAttachmentByGroupType(commodity.getAttaCode(),null));
        //获取商品关联的权益服务
        commodity.setComResList(commodityService.findComResRelListByCommodityId(commodity.getCommodityId()));
        if (PropertyUtil.objectNotEmpty(commodity.getDescAttaId())){
            commodity.setDescription(attachmentService.readAttachmentToString(commodity.getDescAttaId()));
        }
        model.addAttribute("comClassify",findClassifyNav(commodity.getComClassifyBean().getClassifyId()));
        model.addAttribute("commodity",commodity);
        return "";
    }

    /**
     * 功能描述：
     * 查询某个分类的导航路径（从顶层分类到该分类，不含根节点）
     * 参数描述：classifyId 分类id
     */
    private List<ComClassifyBean> findClassifyNav(String classifyId) {
        // A map from id to category over the whole cached list turns each parent step into a
        // lookup instead of a scan.
        List<ComClassifyBean> comClassify = new ArrayList<ComClassifyBean>();
        Map<String,ComClassifyBean> map = new  HashMap<String,ComClassifyBean>();
        ComClassifyQuery comClassifyQuery=new ComClassifyQuery();
        List<ComClassifyBean> findClassifyList = comClassifyService.findCacheClassifyList(comClassifyQuery);
        for (ComClassifyBean bean : findClassifyList) {
            map.put(bean.getClassifyId(), bean);
        }
        ComClassifyBean comClassifyBean = map.get(classifyId);
        if (comClassifyBean == null){
            return comClassify;
        }
        comClassify.add(comClassifyBean);
        ComClassifyBean parentClassify=new ComClassifyBean();
        parentClassify=comClassifyBean;
        // Walks up by parentId until a parentId has no map entry; the category with id "root" is
        // passed through but not added. For root → A → B → C and classifyId C, the list fills as
        // [C, B, A], root is skipped, and the loop ends at root's parent.
        while (true){
            parentClassify=map.get(parentClassify.getParentId());
            if (parentClassify==null){
                break;
            }
            if (!"root".equals(parentClassify.getClassifyId())){
                comClassify.add(parentClassify);
            }
        }
        // Reversing gives top-down order, so the example becomes [A, B, C].
        Collections.reverse(comClassify);
        return comClassify;
    }
    /**
     * 功能描述：
     * 根据标签code查询商品列表
     * 参数描述：labelCode 标签code
     */
    @RequestMapping(value = "/findCommodityListByLabelcode")
    public String findCommodityListByLabelcode(String labelCode,Model model,HttpServletRequest request) throws Exception {
        // Unlike findCommodityList, no state filter is set before the label query.
        model.addAttribute("commodityList",commodityService.findCommodityListByLabelCode(labelCode));
        return "";
    }

    /**
     * 功能描述：
     * 获取视频媒资code
     */
    @RequestMapping(value = "/findVideoServiceCode")
    public String findVideoServiceCode(Model model,HttpServletRequest request) throws Exception {
        // The value comes from the commodity component's configuration under video_media_code, not
        // from request input.
        model.addAttribute("serviceCode", ConfigHolder.getConfigValue("org.solvera.components.commodity","video_media_code"));
        return "";
    }
}
