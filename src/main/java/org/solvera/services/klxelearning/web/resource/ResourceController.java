/*
 * Serves the portal resource pages. fillProtalList places the children of the first RESOURCE
 * classification root in the model, marking the requested one as selected, and adds the resources
 * found for the query. downloadCurrentResource streams a resource file from a start offset read
 * from the Range header. When resuming, it answers 206 with a Content-Range header, and it raises
 * the download count after the write.
 */
package org.solvera.services.klxelearning.web.resource;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.gtattachment.StringUtils;
import org.solvera.components.gtclassify.cache.ClassifyCacheService;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.components.gtresource.resource.bean.ResourceInfoDto;
import org.solvera.components.gtresource.resource.bean.ResourceQuery;
import org.solvera.components.gtresource.resource.entity.ResourceInfo;
import org.solvera.components.gtresource.resource.service.IResourceService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.web.GoTo;
import org.solvera.core.web.json.ClientMessage;
import org.solvera.core.web.token.WebToken;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Deprecated
@RequestMapping("/portal/resource")
@Controller("org.solvera.services.klxelearning.web.resource.ResourceController")
public class ResourceController {
    public final static String PAGE_BASE_PATH = "resource/";
    @Resource
    @Qualifier("org.solvera.components.gtresource.resource.service.imp.ResourceService")
    private IResourceService resourceService;
    @Autowired
    @Qualifier("org.solvera.components.gtclassify.cache.service.ClassifyCacheServiceImpl")
    private ClassifyCacheService classifyCacheService;
    /**
     * 跳转到门户资源列表
     * @param model
     * @param request
     */
    @RequestMapping(value = "/findList")
    public String findList(Model model, HttpServletRequest request) throws Exception {
        return new GoTo(this).sendPage("training-materials.ftl");
    }
    @RequestMapping(value = "/fillProtalList")
    public void fillProtalList(Model model, HttpServletRequest request, ResourceQuery resourceQuery) throws Exception {
        List<ClassifyDto> classifyList = classifyCacheService.findClaTreeByClaTypeCode("RESOURCE");
        // Expects at least one root in the tree; only the first root's children are listed.
        List<ClassifyDto> childClasifyList=classifyList.get(0).getChildren();
         if(PropertyUtil.objectNotEmpty(resourceQuery.getClassifyId())){
             for (ClassifyDto classfy:childClasifyList){
                 // Only the first child with an equal id is marked; the rest keep their state.
                 if(classfy.getClassifyId().equals(resourceQuery.getClassifyId())){
                     classfy.setSelected("selected");
                     break;
                 }
             }
         }
        model.addAttribute("classifyList",childClasifyList);
        List<ResourceInfo> resourceList=resourceService.portalListResourceInfoByClassify(resourceQuery);
        model.addAttribute("resourceList",resourceList);
    }
    /**
     * 下载选择的资源
     */
    @WebToken(handle = WebToken.TokenHandleType.GENERATE)
    @RequestMapping(value = "/downloadCurrentResource",method = RequestMethod.GET)
    public void downloadCurrentResource(Model model, HttpServletRequest request, HttpServletResponse response, String resourceId) {
        //获取断点续传位置
        Long hasDownLength=0l;
        if(PropertyUtil.objectNotEmpty(request.getHeader("Range"))){
            // Only the start offset is used, e.g. "bytes=500-999" gives 500 and the end is
            // ignored; a header without a leading number makes parseLong throw here, outside the
            // try.
            hasDownLength=Long.parseLong(request.getHeader("Range").replaceAll("bytes=", "").split("-")[0]);
        }
        // Reset before any header is set, so the Content-Range and length below start from a clean
        // response.
        response.reset();
        ResourceInfoDto resourceInfoDto = resourceService.findMediaResourceInfoById(resourceId);
        // With no stored location, an error message goes into the model and no body is written.
        if (null==(resourceInfoDto.getResourceLocation())||resourceInfoDto.getResourceLocation().equals("")) {
            //不存在资源文件
            ClientMessage.addClientMessage(model, "", "该资源没有相关资源可供下载", ClientMessage.severity_level.error);
            return;
        }
        // Without a source name, a title "Intro" with format "pdf" gives "Intro.pdf".
        String fileName = PropertyUtil.objectNotEmpty(resourceInfoDto.getResourceSrcName()) ? resourceInfoDto
                .getResourceSrcName() : resourceInfoDto.getResourceTitle() + "." + resourceInfoDto.getResourceFormat();
        // Any name containing mp4 or MP4, anywhere in the name, is sent as video.
        if(fileName.indexOf("mp4")<0&&fileName.indexOf("MP4")<0){
            response.setContentType("multipart/form-data");
        }else{
            response.setContentType("video/mpeg; charset=utf-8");
        }
        response.setHeader("Content-Disposition",
                "attachment;fileName=" + StringUtils.toUtf8String(request, fileName));
        Long fileSize=0l;//总文件长度
        if(PropertyUtil.objectNotEmpty(resourceInfoDto.getFileSize())){
            fileSize=resourceInfoDto.getFileSize();
        }
        // An offset beyond the recorded size is rejected; with no recorded size, any offset above
        // 0 fails here.
        if(fileSize<hasDownLength){
            ClientMessage.addClientMessage(model, "", "下载文件长度已超过文件总长度", ClientMessage.severity_level.error);
            return;
        }
        //写本次下载的长度（未记录文件大小时不写）
        if(fileSize>0){
            // For example, size 1000 and offset 400 give Content-Length 600.
            response.setHeader("Content-Length", new Long(fileSize-hasDownLength).toString());
        }
        // Resuming from 400 of 1000 gives "bytes 400-999/1000" with status 206.
        if(hasDownLength!=0){
            response.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
            response.setHeader("Content-Range", "bytes "+new Long(hasDownLength).toString()+"-"+new Long(fileSize-1).toString()+"/"+new Long(fileSize).toString());
        }
        ServletOutputStream out = null;
        try {
            out = response.getOutputStream();
            // The service writes from the offset onward. The count is raised only after that write
            // returns, and any exception is printed, not rethrown.
            resourceService.downLoadFile(resourceInfoDto, out,hasDownLength);
            resourceService.updateDownloadCount(resourceInfoDto);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
