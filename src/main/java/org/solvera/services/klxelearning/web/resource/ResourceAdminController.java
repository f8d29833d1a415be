/*
 * Serves the portal resource list and resource downloads. downloadResource loads a resource, stops
 * at once when getCanDownLoad() is 2, and otherwise picks a path by resource type. Types 1 and 7
 * stream one attachment from its file URL. Types 4 and 5 stream the first attachment of the group.
 * Type 6 copies each group attachment into a fresh temp directory, zips the copies into a temp
 * file, streams it through downFile and deletes all temp files in a finally block. Type 3 streams
 * through the attachment service. After the type branches the download count is raised by one and
 * saved.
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
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;
import org.solvera.components.gtattachment.StringUtils;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.resource.resourceadmin.bean.PortalResourceQuery;
import org.solvera.components.resource.resourceadmin.bean.ResourceBasicBean;
import org.solvera.components.resource.resourceadmin.service.IResourceBasicService;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 *
 * @Description: 资源列表Controler
 */
@RequestMapping("/portal/resourceinfo")
@Controller("org.solvera.services.klxelearning.web.resource.ResourceAdminController")
public class ResourceAdminController {

	/**
	 * Resolves attachment metadata, group members and file URLs, and writes attachment bytes to
	 * streams.
	 */
	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	/**
	 * Loads portal resource lists and single resources and saves the updated download count.
	 */
	@Autowired
	@Qualifier("org.solvera.components.resource.resourceadmin.service.impl.ResourceBasicServiceImpl")
	private IResourceBasicService resourceBasicService;

	/**
	 * 
	 *@Description 资源列表
	 *@param model
	 *@param request
	 *@return
	 *@throws Exception
	 */
	@RequestMapping("/findResourceInfoList")
	public String findResourceInfoList(Model model,HttpServletRequest request,PortalResourceQuery query) throws Exception{
		//查询子分类节点的资源
		query.setIsShowChild(1);
		//如果未选择排序规则,则默认按最新排序
		if(!PropertyUtil.objectNotEmpty(query.getQueryOrderType()))
			query.setQueryOrderType("latest");
		// Setting 1 on isShowChild makes the query include resources of child category nodes; an
		// unset order type falls back to "latest".
		List<ResourceBasicBean> resourceBasicList = resourceBasicService.findPortalResourceInfo(query);
		// Results are carried back on the query object itself rather than added to the model.
		query.setResultList(resourceBasicList);
		return "";
	}

	/**
	 * 
	 * @Description 下载资源(如果资源不允许下载,则直接返回)
	 * @param model
	 * @param request
	 * @param response
	 * @param resourceId
	 */
	@RequestMapping("/downloadResource")
	public void downloadResource(Model model,HttpServletRequest request,HttpServletResponse response,String resourceId) throws IOException{
		ResourceBasicBean resource = resourceBasicService.findResourceBasicById(resourceId);
		//判断当前资源是否允许下载
		if(resource.getCanDownLoad() == 2) return;
		//当前需要下载的文件
		AttachmentBean findAttachment = null;
		//取得资源原始文件的附件信息
		findAttachment = attachmentService.findAttachment(resource.getOrgFileId());
		// Default type for any branch; the branches that call response.reset() clear it before
		// writing.
		response.setContentType("application/octet-stream");
		// Types 1 and 7 are sent as single files using the attachment found by the original file
		// id.
		if(resource.getResourceType() == 1 || 7 == resource.getResourceType()){
			//影音按视频类型下载
			response.setContentType("video/mpeg; charset=utf-8");
			downloadSingleFile(request, response,findAttachment);
		}else if(resource.getResourceType() == 4 || resource.getResourceType() == 5){
			//文档与图片直接下载
			List<AttachmentBean> attachList = attachmentService.getAttachmentByGroupType(resource.getOrgFileId(), null);
			// When the group lookup is empty, the attachment found by the original file id is sent
			// instead.
			if(PropertyUtil.objectNotEmpty(attachList)){
				findAttachment = attachList.get(0);
			}
			downloadSingleFile(request,response,findAttachment);
		}else if(6 == resource.getResourceType()){
			//组图类型文档，按压缩文件下载下来
			List<AttachmentBean> attachList = attachmentService.getAttachmentByGroupType(resource.getOrgFileId(),null);
			// An empty group writes nothing, yet the download count below is still raised.
			if(PropertyUtil.objectNotEmpty(attachList)){
				//多个图片以ZIP格式下载
				downloadZipFile(request, response, attachList);
			}
		}else if(3 == resource.getResourceType()){
			// Exceptions in this branch are caught with an empty handler, so the count update
			// below still runs.
			try{
				//处理附件
				AttachmentBean attachmentBean = attachmentService.findAttachment(resource.getOrgFileId());
				//清除缓存
				response.reset();
				String fileName = attachmentBean.getAttachname();
				response.setHeader("content-disposition",
						"attachment; filename=" + StringUtils.toUtf8String(request, fileName));
				// The length header comes from the stored attachment size, not from the bytes
				// actually written.
				response.addHeader("Content-Length", "" + attachmentBean.getAttachsize());
				response.setContentType("application/octet-stream");
				attachmentService.downloadAttachment(attachmentBean, response.getOutputStream());
			} catch (Exception e) { }
		}
		//下载量加1
		resource.setDownloadCount(resource.getDownloadCount()+1);
		// Reached for every type except resources stopped by the getCanDownLoad() check, including
		// types that match no branch.
		resourceBasicService.updateResourceBasic(resource);
	}

	/**
	 * 下载多个图片
	 * @param request
	 * @param response
	 * @param attachList
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private void downloadZipFile(HttpServletRequest request,
			HttpServletResponse response, List<AttachmentBean> attachList) throws FileNotFoundException, IOException {
		//临时生成图片文件
		List<File> tempFileList = fillMultTempFiles(attachList);
		// Name shown to the client; the server-side zip has a random temp name.
		String tmpFileName = "multpic.zip";
		byte[] buffer = new byte[1024];
		// createTempFile makes an empty file in the default temp directory, and only its path is
		// kept so the zip stream can write to it.
		String strZipPath = File.createTempFile("multpic", ".zip").getPath();
		ZipOutputStream out = null;
		try {
			out = new ZipOutputStream(new FileOutputStream(strZipPath));
			for (int i = 0; i < tempFileList.size(); i++) {
				FileInputStream fis = new FileInputStream(tempFileList.get(i));
				out.putNextEntry(new ZipEntry(tempFileList.get(i).getName()));
				out.setEncoding("GBK");
				int len;
				//读入需要下载的文件的内容，打包到zip文件
				while ((len = fis.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				}
				out.closeEntry();
				fis.close();
			}
			// Closing writes the zip's central directory, so the archive is complete before
			// downFile reads it.
			out.close();
			downFile(request, response, tmpFileName, strZipPath);
		} catch (Exception e) {
			// On failure the method returns with no body; the finally block still deletes the temp
			// files.
			return;
		}finally{
			if(null != out){
				out.close();
			}
			//删除临时ZIP文件
			File tempZip = new File(strZipPath);
			if(tempZip.exists()){
				tempZip.delete();
			}
			//删除临时生成的图片文件
			for (File tempFile : tempFileList) {
				if(tempFile.exists()){
					tempFile.delete();
				}
				// File.delete on a directory only succeeds once it is empty, so the temp directory
				// is removed in the iteration that deletes its last file.
				tempFile.getParentFile().delete();
			}
		}
	}

	/**
	 * Streams the file at path with an 8 KB buffer under a download name; if the file is absent,
	 * no headers or bytes are written.
	 */
	private void downFile(HttpServletRequest request, HttpServletResponse response,
			String tmpFileName, String path) throws IOException {
		InputStream ins = null;
		BufferedInputStream bins = null;
		OutputStream outs = null;
		BufferedOutputStream bouts = null;
		try {
			File file = new File(path);
			if (file.exists()) {
				ins = new FileInputStream(path);
				bins = new BufferedInputStream(ins);
				outs = response.getOutputStream();
				bouts = new BufferedOutputStream(outs);
				//设置响应头
				response.setContentType("application/x-download");
				response.setHeader("Content-disposition", "attachment;filename=" + StringUtils.toUtf8String(request,tmpFileName));

				int bytesRead = 0;
				byte[] buffer = new byte[8192];
				while ((bytesRead = bins.read(buffer, 0, 8192)) != -1) {
					bouts.write(buffer, 0, bytesRead);
				}
			}
		}finally{
			// The buffered stream is flushed first so buffered bytes reach the response before the
			// underlying streams are closed.
			if(null != bouts) bouts.flush();
			if(null != ins) ins.close();
			if(null != bins) bins.close();
			if(null != outs)  outs.close();
			if(null != bouts) bouts.close();
		}
	}

	/**
	 * 组图下载，临时生成文件，返回临时文件列表
	 * @param attachList
	 * @return
	 * @throws MalformedURLException
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private List<File> fillMultTempFiles(List<AttachmentBean> attachList)
			throws MalformedURLException, FileNotFoundException, IOException {
		List<File> tempFileList = new ArrayList<File>();
		//每次下载一个临时目录，同时下载的请求互不覆盖
		File tempDir = Files.createTempDirectory("multpic").toFile().getCanonicalFile();
		for (AttachmentBean att : attachList) {
			// Canonical paths are compared so that names such as "../x.jpg", which resolve outside
			// tempDir, fail the prefix check and raise IOException. A name resolving to tempDir
			// itself also fails, because the prefix requires a trailing separator.
			File tempFile = new File(tempDir, att.getAttachname()).getCanonicalFile();
			if (!tempFile.getPath().startsWith(tempDir.getPath() + File.separator)) {
				throw new IOException("Invalid attachment name: " + att.getAttachname());
			}
			// 通过附件服务将文件下载到临时文件
			attachmentService.downloadAttachment(att, new FileOutputStream(tempFile));
			// Files are listed in attachment order, and that order becomes the entry order in the
			// zip.
			tempFileList.add(tempFile);
		}
		return tempFileList;
	}

	/**
	 * 单个资源文件下载
	 * @param request
	 * @param response
	 * @param findAttachment
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	private void downloadSingleFile(HttpServletRequest request,
			HttpServletResponse response, AttachmentBean findAttachment)
					throws MalformedURLException, IOException,
					FileNotFoundException {
		//清除缓存
		response.reset();
		// The reset also drops the content type set by the caller, so only the headers below
		// remain.
		String fileName = findAttachment.getAttachname();
		response.setHeader("content-disposition",
				"attachment; filename=" + StringUtils.toUtf8String(request, fileName));
		response.addHeader("Content-Length", "" + findAttachment.getAttachsize());
		//取得文件的下载路径
		URL fileUrl = attachmentService.getFileUrl(findAttachment);
		InputStream in=null;
		// The output stream is taken before the try block so the finally block closes it even when
		// nothing is copied.
		ServletOutputStream os = response.getOutputStream();
		try {
			File file = new File(fileUrl.getPath());
			//判断文件是否存在
			if(file.exists() && file.isFile()){
				in = new FileInputStream(file);
				// Copied only when the path names an existing regular file; otherwise the headers
				// go out with an empty body.
				IOUtils.copy(in, os);
			}
		} finally {
			if(in!=null) in.close();
			if(os!=null) os.close();
		}
	}
}
