/*
 * Dispatcher service with code addUserPhoto, version 1_0_0, that makes an uploaded image the
 * current portal user's head photo. doProcess reads the user from PortalUserHolder, picks the
 * uploaded file and checks its extension. It copies the file to a temp file and stores it as an
 * attachment in the default bucket. It then writes the attachment id to the user record through
 * IBaseUserService, puts the same id into the user's extended info and rebuilds the current user.
 * Each return is a ResultMessageBean with a success flag and a message.
 */
package org.solvera.services.klxelearning.mobile.server.usercenter.adduserphoto;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.config.AttachmentBucketStorageConfig;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

/**
 * <p>Title:个人中心</p>
 */
@Service("org.solvera.services.klxelearning.mobile.server.usercenter.adduserphoto.AddUserPhotoServer")
public class AddUserPhotoServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
    private IBaseUserService baseUserService;
    @Autowired
    @Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
    private IAttachmentService attachmentService;

    @Override
    public String getServiceCode() {
        return "addUserPhoto";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // This lookup runs before the try block, so the catch below does not cover it.
        AuthenticatedUserImpl loginUser = PortalUserHolder.getCurrentUser(request);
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
                // The extension is the text after the last dot, so photo.JPG gives JPG, which
                // passes the case-insensitive check. A name with no dot gives lastIndexOf -1, so
                // substring(0) checks the whole name.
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
                // getSize returns a long, and the cast keeps its value only for sizes up to
                // Integer.MAX_VALUE bytes.
                attachment.setAttachsize((int)file.getSize());
                // MultipartFile.getName returns the form field name of the part, not the client
                // file name read above, and that field name is what goes into attachname.
                String fileName = file.getName();
                attachment.setAttachname(fileName);
                attachment.setUpload_time(System.currentTimeMillis());
                attachment.setUploaduserid(loginUser.getEntityID());
                attachment.setUploadusername(loginUser.getName());
                attachmentService.saveAttachment(attachment,filePath,AttachmentBucketStorageConfig.getDefaultBucket());
                // deleteOnExit only marks the temp file for removal when the JVM shuts down.
                f.deleteOnExit();

                // attachid is read from the same bean after saveAttachment, so the id written to
                // the user is whatever that call left in the bean.
                String attachid=attachment.getAttachid();
                // The bean passed to updateBaseUser carries only the user id and the new head
                // photo id.
                BaseUserBean userInfo=new BaseUserBean();
                userInfo.setUserId(loginUser.getEntityID());
                userInfo.setHeadPhoto(attachid);
                baseUserService.updateBaseUser(userInfo);

                // The head photo id is written into the logged-in user object itself, and
                // rebuildCurrentUser is then handed that updated object for this request.
                Map<String,Object> userExtendMap = (Map<String, Object>) loginUser.getExtendAccountInfo();
                userExtendMap.put("headPhoto",attachid);
                PortalUserHolder.rebuildCurrentUser(request,loginUser);

                return new ResultMessageBean(true,"\u4e0a\u4f20\u6210\u529f");
            }
            return new ResultMessageBean(false,"\u5f53\u524d\u672a\u6709\u6587\u4ef6\u4e0a\u4f20\u6216\u4e0a\u4f20\u8bf7\u6c42\u5f02\u5e38");
        } catch (Exception e) {
            // An exception anywhere in the try, such as a failed transfer, save or update, prints
            // its stack trace and yields a false result bean.
            e.printStackTrace();
            return new ResultMessageBean(false,"\u4e0a\u4f20\u5931\u8d25\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
        }
    }

}
