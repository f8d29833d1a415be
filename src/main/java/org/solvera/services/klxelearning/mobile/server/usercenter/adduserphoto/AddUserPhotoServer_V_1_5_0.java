/*
 * Dispatcher service with code addUserPhoto, version 1_5_0, that sets an uploaded image as the
 * logged-in user's head photo. doProcess gets the user from SwbSessionUtils and refuses when there
 * is none. It then picks the uploaded file, checks its extension and copies it to a temp file,
 * which it stores as an attachment in the default bucket. It writes the attachment id to the
 * SwbUserEntity record and, when a teacher is found for the same user id, sets that teacher's head
 * photo too. Each return is a ResultMessageBean with a success flag and a message.
 */
package org.solvera.services.klxelearning.mobile.server.usercenter.adduserphoto;

import java.io.File;
import java.util.Iterator;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.config.AttachmentBucketStorageConfig;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

/**
 * <p>Title:个人中心</p>
 * <p>Description: 1.5.0版本修改更新上传图片</p>
 */
@Service("org.solvera.services.klxelearning.mobile.server.usercenter.adduserphoto.AddUserPhotoServer_V_1_5_0")
public class AddUserPhotoServer_V_1_5_0 extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
    private IAttachmentService attachmentService;
    @Autowired
    @Qualifier("org.solvera.components.securityworkbench.service.impl.SwbUserServiceImpl")
    private ISwbUserService swbUserService;
    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService teacherService;

    @Override
    public String getServiceCode() {
        return "addUserPhoto";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        SwbAuthUser loginUser = SwbSessionUtils.getAuthUser(request);
        // A missing user ends the call with a false result before any file work starts.
        if(loginUser == null){
            return new ResultMessageBean(false,"\u8bf7\u5148\u767b\u5f55\u7cfb\u7edf");
        }
        try {
            MultipartFile file = null;
            // Only multipart requests are processed; any other request falls through to the false
            // ResultMessageBean at the end.
            if (request instanceof MultipartHttpServletRequest){
                AbstractMultipartHttpServletRequest fileRoot= (AbstractMultipartHttpServletRequest) request;
                Iterator<String> itr = fileRoot.getFileNames();
                // Each pass overwrites file, so when several parts are sent, the last name the
                // iterator yields is the one processed.
                while(itr.hasNext()){
                    file = fileRoot.getFile(itr.next()) ;
                }
                //文件名称
                String oldFileName = file.getOriginalFilename();
                // The extension is the text after the last dot, so avatar.tar.png gives png and is
                // accepted. A name with no dot makes lastIndexOf return -1, so substring(0) checks
                // the whole name.
                String subffixStr = oldFileName.substring(oldFileName.lastIndexOf(".") + 1);
                //校验文件类型
                if(!"jpg".equalsIgnoreCase(subffixStr) && !"jpeg".equalsIgnoreCase(subffixStr)
                        && !"png".equalsIgnoreCase(subffixStr) && !"gif".equalsIgnoreCase(subffixStr)){
                    return new ResultMessageBean(false,"\u56fe\u50cf\u4e0a\u4f20\u4ec5\u652f\u6301jpg,jpeg,png,gif\u683c\u5f0f");
                }
                // A random UUID names the temp copy so that simultaneous uploads get distinct
                // paths; this path is then handed to saveAttachment.
                String filePath = System.getProperty("java.io.tmpdir") + File.separator + UUID.randomUUID().toString();
                File f = new File(filePath);
                file.transferTo(f);
                AttachmentBean attachment = new AttachmentBean();
                attachment.setAttachsize((int)file.getSize());
                // MultipartFile.getName returns the form field name of the part, not the client
                // file name read above, and that field name is what goes into attachname.
                String fileName = file.getName();
                attachment.setAttachname(fileName);
                attachment.setUpload_time(System.currentTimeMillis());
                attachment.setUploaduserid(loginUser.getEntityID());
                // The uploader name comes from getUserName on the session user.
                attachment.setUploadusername(loginUser.getUserName());
                attachmentService.saveAttachment(attachment,filePath,AttachmentBucketStorageConfig.getDefaultBucket());
                // deleteOnExit only marks the temp file for removal when the JVM shuts down.
                f.deleteOnExit();

                // attachid is read from the same bean after saveAttachment, so the id written
                // below is whatever that call left in the bean.
                String attachid=attachment.getAttachid();
                // The entity passed to updateSwbUser carries only the user id and the new head
                // photo id.
                SwbUserEntity swb = new SwbUserEntity();
                swb.setSwbUserId(loginUser.getEntityID());
                swb.setHeadPhoneId(attachid);
                swbUserService.updateSwbUser(swb);

                // The teacher is looked up by the same entity id used for the user record. When
                // PropertyUtil.objectNotEmpty rejects the result, no teacher is updated and the
                // upload still reports success.
                TeachersBean teacher = teacherService.findTeacherByAdminId(loginUser.getEntityID());
                if(PropertyUtil.objectNotEmpty(teacher)){
                    teacher.setTeacherHeadPhoto(attachid);
                    // updateTeachers receives the full loaded teacher bean, with only its head
                    // photo changed.
                    teacherService.updateTeachers(teacher);
                }
                return new ResultMessageBean(true,"\u4e0a\u4f20\u6210\u529f");
            }
            return new ResultMessageBean(false,"\u5f53\u524d\u672a\u6709\u6587\u4ef6\u4e0a\u4f20\u6216\u4e0a\u4f20\u8bf7\u6c42\u5f02\u5e38");
        } catch (Exception e) {
            // An exception anywhere in the try, including a failed teacher update after the user
            // record was saved, prints its stack trace and yields a false result bean.
            e.printStackTrace();
            return new ResultMessageBean(false,"\u4e0a\u4f20\u5931\u8d25\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
        }
    }

}
