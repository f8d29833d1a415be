/*
 * Serves portal resource listing, downloading and stepwise uploading. Listing narrows the query
 * with the org codes stored on the session user. Downloading picks a path by resource type: types
 * 1 and 7 stream the original attachment, types 4 and 5 stream the first attachment of the group,
 * and type 6 packs the whole group into a temporary zip; the download count is then raised.
 * Uploading picks a handler by resource type and runs command 0. It hands the client parameters
 * with currentCommand 1, which the client posts back to uploadFileStep; that method raises the
 * counter for as long as the service reports another step.
 */
package org.solvera.services.klxelearning.web.resource;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;
import org.solvera.components.gtattachment.StringUtils;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.mediaservices.serviceconfig.bean.MediaServiceBean;
import org.solvera.components.mediaservices.serviceconfig.service.IMediaServiceService;
import org.solvera.components.resource.basic.bean.JudgeHandlerBean;
import org.solvera.components.resource.basic.bean.PortalResourceQuery;
import org.solvera.components.resource.basic.bean.ResourceBasicBean;
import org.solvera.components.resource.basic.service.IResourceBasicService;
import org.solvera.components.resource.basic.service.IResourceHandler;
import org.solvera.components.resource.basic.service.ResourceHandlerMsg;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.services.klxelearning.web.resource.bean.PortalUploadBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

/**
 * @see 资源基本信息controller portal资源
 *
 */
@RequestMapping("/portal/resourceBasic")
@Controller("org.solvera.services.klxelearning.web.resource.ResourceBasicController")
@Deprecated
public class ResourceBasicController {
    /**
     * Used to look up attachments, to resolve their file URL and to write their bytes into
     * temporary files.
     */
    @Autowired
    @Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
    private IAttachmentService attachmentService;

    @Autowired
    @Qualifier("org.solvera.components.resource.basic.service.impl.ResourceBasicServiceImpl")
    private IResourceBasicService resourceBasicService;

    /**
     * Consulted only during upload of resource types 4 and 5, to find the service paired with the
     * posted media code.
     */
    @Autowired
    @Qualifier("org.solvera.components.mediaservices.serviceconfig.service.impl.MediaServiceServiceImpl")
    private IMediaServiceService mediaServiceService;

    @RequestMapping(value = "/findResourceInfoList")
    public String findResourceInfoList(Model model, HttpServletRequest request, PortalResourceQuery query) throws Exception {
        // If no user is stored under this session key, the query runs without any org restriction.
        IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        if (PropertyUtil.objectNotEmpty(thisUser)) {
            Map<String, String> customMap = (Map<String, String>) thisUser.getExtendAccountInfo();
            // The extra company codes are read only when orgCode is set, so otherParOrgCode alone
            // never narrows the query.
            if (null != customMap && PropertyUtil.objectNotEmpty(customMap.get("orgCode"))) {
                query.setQueryUserOrgCode(customMap.get("orgCode"));
                String otherParOrgCode = customMap.get("otherParOrgCode");
                if (null != otherParOrgCode) {
                    // A comma list such as "A01,B02" becomes two codes.
                    String[] otherOrgCode = otherParOrgCode.split(",");
                    if (otherOrgCode.length > 0) {
                        query.setQueryOtherUserCompanyCode(otherOrgCode);
                    }
                }
            }
        }
        List<ResourceBasicBean> resourceBasicList = resourceBasicService.findPortalResourceInfo(query);
        // The result travels back on the query object itself; the view name returned is empty.
        query.setResultList(resourceBasicList);
        return "";
    }



    @RequestMapping(value = "/downloadResource")
    public void downloadResource(Model model, HttpServletRequest request, HttpServletResponse response, String resourceId) throws IOException {
        ResourceBasicBean resource = resourceBasicService.findResourceBasicById(resourceId);
        // A value of 2 stops here, so nothing is written and the count is not raised.
        if(resource.getCanDownLoad() == 2){
            return;
        }
        AttachmentBean findAttachment = null;
        // For types 1 and 7 this is the file sent; for types 4 and 5 it is replaced by the first
        // group attachment when the group has any.
        findAttachment = attachmentService.findAttachment(resource.getOrgFileId());
        response.setContentType("application/octet-stream");
        if(resource.getResourceType() == 1 || 7 == resource.getResourceType()){
            response.setContentType("video/mpeg; charset=utf-8");
            downloadSingleFile(request, response, findAttachment);
        }else if(resource.getResourceType() == 4 || resource.getResourceType() == 5){
            // The original file id doubles as the group id; a null type is passed as the second
            // argument.
            List<AttachmentBean> attachList = attachmentService.getAttachmentByGroupType(resource.getOrgFileId(),null);
            if(PropertyUtil.objectNotEmpty(attachList)){
                findAttachment = attachList.get(0);
            }
            // With an empty group this still sends the attachment found by id.
            downloadSingleFile(request, response, findAttachment);
        }else if(6 == resource.getResourceType()){
            List<AttachmentBean> attachList = attachmentService.getAttachmentByGroupType(resource.getOrgFileId(),null);
            if(PropertyUtil.objectNotEmpty(attachList)){
                // An empty group writes nothing for type 6, yet the count below is still raised.
                downloadZipFile(request, response, attachList);
            }
        }
        // Reached for every type, including types that match no branch above, whenever canDownLoad
        // is not 2.
        resource.setDownloadCount(resource.getDownloadCount()+1);
        resourceBasicService.updateResourceBasic(resource);
    }

    private void downloadZipFile(HttpServletRequest request, HttpServletResponse response, List<AttachmentBean> attachList) throws FileNotFoundException, IOException {
        // Each attachment is first copied to disk, because the zip is built from local files.
        List<File> tempFileList = fillMultTempFiles(attachList);
        // Name shown to the client; the file on disk gets a unique temporary name instead.
        String tmpFileName = "multpic.zip";
        byte[] buffer = new byte[1024];
        // createTempFile creates an empty file, and only its path is kept so the zip stream can
        // overwrite it.
        String strZipPath = File.createTempFile("multpic", ".zip").getPath();
        ZipOutputStream out = null;
        try{
            out = new ZipOutputStream(new FileOutputStream(strZipPath));
            for (int i = 0; i < tempFileList.size(); i++) {
                FileInputStream fis = new FileInputStream(tempFileList.get(i));
                out.putNextEntry(new ZipEntry(tempFileList.get(i).getName()));
                out.setEncoding("GBK");
                int len;
                // 读入需要下载的文件的内容，打包到zip文件
                while ((len = fis.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                out.closeEntry();
                fis.close();
            }
            // Closing writes the zip's central directory, so the file on disk is a complete
            // archive before it is sent.
            out.close();
            downFile(request, response, tmpFileName, strZipPath);
        }catch(Exception e){
        }finally{
            // Closes the stream here as well when an exception left it open.
            if(null != out){
                out.close();
            }
            // The zip and every copied attachment are deleted whether or not sending succeeded.
            File tempZip = new File(strZipPath);
            if(tempZip.exists()){
                tempZip.delete();
            }
            for(File tempFile : tempFileList){
                if(tempFile.exists()){
                    tempFile.delete();
                }
                // A directory delete succeeds only once it is empty, so the temporary directory
                // goes away on the last pass of this loop.
                tempFile.getParentFile().delete();
            }
        }
    }

    private void downFile(HttpServletRequest request, HttpServletResponse response, String tmpFileName, String path) throws IOException {
        InputStream ins = null;
        BufferedInputStream bins = null;
        OutputStream outs = null;
        BufferedOutputStream bouts = null;
        try {
            File file = new File(path);
            // If the file is missing, no headers are set and no body is written.
            if (file.exists()) {
                ins = new FileInputStream(path);
                bins = new BufferedInputStream(ins);//放到缓冲流里面
                outs = response.getOutputStream();//获取文件输出IO流
                bouts = new BufferedOutputStream(outs);
                response.setContentType("application/x-download");//设置response内容的类型
                response.setHeader("Content-disposition", "attachment;filename=" + StringUtils.toUtf8String(request, tmpFileName));//设置头部信息
                int bytesRead = 0;
                byte[] buffer = new byte[8192];
                //开始向网络传输文件流
                while ((bytesRead = bins.read(buffer, 0, 8192)) != -1) {
                    bouts.write(buffer, 0, bytesRead);
                }
            }
        } finally {
            //这里主要关闭。
            if(null != bouts){
                // Flushing first pushes the last partly filled buffer into the response before the
                // streams are closed.
                bouts.flush();
            }
            if(null != ins){
                ins.close();
            }
            if(null != bins){
                bins.close();
            }
            if(null != outs){
                outs.close();
            }
            if(null != bouts){
                bouts.close();
            }
        }
    }

    private List<File> fillMultTempFiles(List<AttachmentBean> attachList) throws MalformedURLException, FileNotFoundException, IOException {
        List<File> tempFileList = new ArrayList<File>();
        // 每次下载一个临时目录，同时下载的请求互不覆盖
        File tempDir = Files.createTempDirectory("multpic").toFile();
        for(AttachmentBean att : attachList){
            // 只取文件名部分，防止附件名中的路径跳出临时目录
            File tempFile = new File(tempDir, new File(String.valueOf(att.getAttachname())).getName());
            attachmentService.downloadAttachment(att, new FileOutputStream(tempFile));
            tempFileList.add(tempFile);
        }
        return tempFileList;
    }

    private void downloadSingleFile(HttpServletRequest request, HttpServletResponse response, AttachmentBean findAttachment) throws MalformedURLException, IOException, FileNotFoundException {
        // reset clears all headers, status and buffered output set before this call, including any
        // content type the caller chose, so only the headers set below reach the client.
        response.reset();
        String fileName = findAttachment.getAttachname();
        response.setHeader("content-disposition", "attachment; filename="+StringUtils.toUtf8String(request, fileName));
        // The length comes from the stored attachment size, not from the file on disk.
        response.addHeader("Content-Length", "" + findAttachment.getAttachsize());
        // Only the path part of the URL is used, so the file must be reachable on the local file
        // system.
        URL fileUrl = attachmentService.getFileUrl(findAttachment);
        InputStream in = null;
        ServletOutputStream os = response.getOutputStream();
        try {
            File file = new File(fileUrl.getPath());
            // If the path is not an existing regular file, the headers go out with no body.
            if (file.exists() && file.isFile()) {
                in = new FileInputStream(file);
                IOUtils.copy(in, os);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (os != null) {
                // Closing the servlet stream commits the response.
                os.close();
            }
        }
    }



    @RequestMapping(value = "/uploadResourceFile")
    public String uploadResourceFile(PortalUploadBean portalUploadBean, Model model, HttpServletRequest request) throws Exception{
        String resourceId = portalUploadBean.getResourceId();
        String mediaCode = portalUploadBean.getMediaCode();
        ResourceBasicBean resourceBasic = resourceBasicService.findResourceBasicById(resourceId);
        MultipartFile file = null;
        // When several files are posted, the loop keeps only the last one the iterator returns.
        if(request instanceof MultipartHttpServletRequest){
            AbstractMultipartHttpServletRequest files = (AbstractMultipartHttpServletRequest) request;
            Iterator<String> fileNames = files.getFileNames();
            while(fileNames.hasNext()){
                file = files.getFile(fileNames.next());
            }
        }
        // A request with no file, or with an empty one, fails with an exception before any handler
        // runs.
        if(!PropertyUtil.objectNotEmpty(file) || file.isEmpty()){
            throw new Exception("必须上传附件");
        }
        int resourceType = resourceBasic.getResourceType();
        // The handler depends on the stored resource type; initCommand must run before doCommand
        // so the handler has the resource and the file.
        IResourceHandler resourceHandler = JudgeHandlerBean.getBasicHandlerBean(resourceType);
        resourceHandler.initCommand(resourceBasic, file);
        String fileName = file.getOriginalFilename();
        Map<String, String> paraMap = new HashMap<String, String>();
        //第一条命令
        paraMap.put("currentCommand", "0");
        String coursewareMediaServiceCode = "";
        // If no media service matches the code, the media keys stay out of paraMap and
        // coursewareMediaServiceCode stays empty.
        if(4 == resourceType || 5 == resourceType){
            MediaServiceBean mediaService = mediaServiceService.findMediaServiceByCode(mediaCode);
            if(PropertyUtil.objectNotEmpty(mediaService)){
                paraMap.put("mediaServiceCode", mediaCode);
                paraMap.put("coursezipMediaServiceCode", mediaService.getVoidService());
                coursewareMediaServiceCode = mediaService.getVoidService();
            }
        }
        ResourceHandlerMsg uploadResult = resourceHandler.doCommand(paraMap);
        // On success the parameters carry everything the client must post back to uploadFileStep,
        // with currentCommand set to 1 for the next step.
        if(uploadResult.isSuccess()){
            uploadResult.getPara().put("srcFileName", fileName);
            uploadResult.getPara().put("fileSize", file.getSize()+"");
            uploadResult.getPara().put("resourceId", resourceId);
            uploadResult.getPara().put("coursezipMediaServiceCode", coursewareMediaServiceCode);
            uploadResult.getPara().put("mediaServiceCode", mediaCode);
            uploadResult.getPara().put("currentCommand", "1");
            uploadResult.getPara().put("resource_type", resourceBasic.getResourceType()+"");
        }
        // Added without a name, so Spring derives the model key from the class name, e.g.
        // resourceHandlerMsg.
        model.addAttribute(uploadResult);
        return "";
    }

    @RequestMapping(value = "/uploadFileStep")
    public String uploadFileStep(Model model, HttpServletRequest request, @RequestBody Map<String , String> stepParaMap) throws Exception {
        String resourceId = stepParaMap.get("resourceId");
        ResourceBasicBean resourceBasicBean = resourceBasicService.findResourceBasicById(resourceId);
        // currentCommand must be present and numeric; a missing or non-numeric value throws
        // NumberFormatException before the step runs.
        Integer currentCommand = Integer.valueOf(stepParaMap.get("currentCommand"));
        ResourceHandlerMsg uploadStepBean = resourceBasicService.modifyFileStep(resourceBasicBean, stepParaMap, null);
        // For example, a posted "1" becomes "2" when another step follows; on the last step the
        // service's own para value is left as it is.
        if(uploadStepBean.isHasNext()){
            uploadStepBean.getPara().put("currentCommand", ((currentCommand+1)+""));
        }
        model.addAttribute(uploadStepBean);
        return "";
    }
}
