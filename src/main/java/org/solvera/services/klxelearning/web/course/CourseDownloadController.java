/*
 * Streams a unit's video courseware to the client as an attachment and resumes from the start
 * offset in a Range request header. The unit id gives a unit, and the unit's entity id gives the
 * courseware, which is only sent when its type is video. The whole attachment is first copied into
 * a new temp file through the attachment service. The file is then read from the offset into the
 * response in 1 KB chunks. Headers and status are set before any body bytes are written.
 */
package org.solvera.services.klxelearning.web.course;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.courseinfo.CourseConstant;
import org.solvera.components.courseinfo.courseware.bean.CoursewareBean;
import org.solvera.components.courseinfo.courseware.service.ICoursewareService;
import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.solvera.components.gtattachment.StringUtils;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.mediaservices.MediaServicesTempFileUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.web.json.ClientMessage;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 课程下载
 */
@Controller("org.solvera.services.klxelearning.web.course.CourseDownloadController")
@RequestMapping(value = "/portal/coursedownload")
public class CourseDownloadController
{

	//课件
	@Resource
	@Qualifier("org.solvera.components.courseinfo.courseware.service.impl.CoursewareServiceImpl")
	private ICoursewareService coursewareService;

	//单元
	@Autowired
	@Qualifier("org.solvera.components.courseinfo.unit.service.impl.UnitServiceImpl")
	private IUnitService        unitService;

	//附件
	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService  attachmentService;

	/**
	 * 描述 下载课件 支持从Range请求头指定的位置续传
	 */
	@RequestMapping(value="/downloadVideo")
	public void downloadVideo(Model model, HttpServletRequest request, HttpServletResponse response, String unitId)throws Exception
	{
		// Clears any buffered status, headers and body so that only the download headers below are
		// sent.
		response.reset();
		Long hasDownLength=0L;
		if(PropertyUtil.objectNotEmpty(request.getHeader("Range"))){
			// Only the range start is used: bytes=500-999 becomes 500-999, splits to 500, and the
			// end is ignored. A non-numeric value throws NumberFormatException.
			hasDownLength = Long.parseLong(request.getHeader("Range").replaceAll("bytes=", "").split("-")[0]);
		}
		Unit unitBean = unitService.getUnitById(unitId);
		CoursewareBean courseware = coursewareService.findCoursewareById(unitBean.getEntityId());
		// When the courseware is missing or is not a video, the method returns without writing a
		// body.
		if(PropertyUtil.objectNotEmpty(courseware) && courseware.getCoursewareType() == CourseConstant.VIDEO_TYPE)
		{
			Long fileSize = 0L;
			if(PropertyUtil.objectNotEmpty(courseware.getFileSize())){
				fileSize = (long) courseware.getFileSize().intValue();
			}
			// With a size of 1000 and an offset of 1000, an error message is added and nothing is
			// streamed. A missing size stays 0, so it always lands here.
			if(fileSize<=hasDownLength){
				ClientMessage.addClientMessage(model, "", "下载文件长度已超过文件总长度", ClientMessage.severity_level.error);
				return;
			}
			// Sends the remaining byte count: a size of 1000 with offset 400 gives 600.
			response.setHeader("Content-Length", new Long(fileSize-hasDownLength).toString());
			//设置http响应的头信息
			response.setContentType("video/mpeg; charset=utf-8");
			response.setHeader("Content-Disposition", "attachment;"
					+ "fileName=" + StringUtils.toUtf8String(request, courseware.getCoursewareSrcName()));
			// On resume, the status is 206 and Content-Range reads, for example, bytes
			// 400-999/1000.
			if(hasDownLength!=0){
				response.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
				response.setHeader("Content-Range", "bytes " + new Long(hasDownLength).toString() + "-" + new Long(fileSize-1).toString() + "/" + new Long(fileSize).toString());
			}
			// A random UUID name keeps concurrent downloads from writing to the same temp file.
			File sourceFile = MediaServicesTempFileUtils.createTempFile(UUID.randomUUID().toString());
			OutputStream out = new FileOutputStream(sourceFile);
			attachmentService.downloadAttachment(courseware.getOrgFileId(), out);
			// Closing the stream finishes the temp file before it is reopened for reading.
			out.close();
			OutputStream os = response.getOutputStream();
			RandomAccessFile raf = null;
			try{
				raf = new RandomAccessFile(sourceFile,"rw");
				byte[] buf = new byte[1024];
				// Skips the bytes the client already holds, so streaming starts at the requested
				// offset.
				raf.seek(hasDownLength);
				int len=0;
				// read returns -1 at end of file. The last chunk may be shorter than 1024, hence
				// the len argument to write.
				while((len = raf.read(buf,0,1024))!=-1){
					os.write(buf, 0, len);
				}
				os.flush();
			}finally {
				if(null != os)
					os.close();
				if(null != raf)
					raf.close();
			}
		}
	}
}
