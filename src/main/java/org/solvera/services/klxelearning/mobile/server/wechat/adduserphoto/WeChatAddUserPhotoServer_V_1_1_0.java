/*
 * Extends the head-photo upload to security-workbench users. A request needs either a portal user
 * or a workbench auth user in session, and when a portal user is present the parent handler does
 * the whole job. Otherwise the media is downloaded and stored as an attachment in the same way,
 * and the attachment ID becomes the workbench user's head photo. If a teacher record is linked to
 * that user's ID, the teacher gets the same photo. Errors map to messages as in the parent.
 */
package org.solvera.services.klxelearning.mobile.server.wechat.adduserphoto;

import java.io.File;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import me.chanjar.weixin.common.bean.result.WxError;
import me.chanjar.weixin.common.exception.WxErrorException;

import org.apache.commons.io.FileUtils;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.config.AttachmentBucketStorageConfig;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.components.weixin.mp.access.service.IGtWxMpServiceFactory;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service("org.solvera.services.klxelearning.mobile.server.wechat.adduserphoto.WeChatAddUserPhotoServer_V_1_1_0")
public class WeChatAddUserPhotoServer_V_1_1_0 extends WeChatAddUserPhotoServer_V_1_0_0 {
    /**
     * These fields share names with the parent's private fields but are separate fields, and each
     * class injects and uses its own copies.
     */
    @Autowired
    @Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
    private IBaseUserService baseUserService;

    @Autowired
    @Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
    private IAttachmentService attachmentService;

    @Autowired
    @Qualifier("org.solvera.components.weixin.mp.access.service.impl.GtWxMpServiceFactory")
    private IGtWxMpServiceFactory gtWxMpServiceFactory;

    @Autowired
    @Qualifier("org.solvera.components.securityworkbench.service.impl.SwbUserServiceImpl")
    private ISwbUserService swbUserService;

    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService teacherService;
    @Override
    public String getServiceCode() {
        return "wechatAddUserPhoto";
    }

    @Override
    public String getVersion() {
        return "1_1_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {

        String media_id = request.getParameter("media_id");
        //获取用户信息
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
        // Login is checked before media_id, so a request with neither session user gets the login
        // message even if media_id is also missing.
        if (authUser == null && currentUser == null) {
            return new ResultMessageBean(false, "请先登录系统");
        }
        if (!StringUtils.hasText(media_id)) {
            return new ResultMessageBean(false, "media_id为空。");
        }
        // A portal user takes precedence. If both kinds of user are in session, the parent's flow
        // runs and the workbench branch is skipped. The parent re-reads media_id and the portal
        // user from the request.
        if (currentUser != null) {
            return super.doProcess(request);
        }
        try {
            // 下载媒体文件
            File file = gtWxMpServiceFactory.getWxMpService().getMaterialService().mediaDownload(media_id);
            // The UUID-named copy in the temp directory is what gets stored, as in the parent, and
            // it is deleted only when the JVM exits.
            String filePath = System.getProperty("java.io.tmpdir")
                    + File.separator
                    + UUID.randomUUID().toString();
            File f = new File(filePath);
            FileUtils.copyFile(file, f);
            // 保存文件
            AttachmentBean attachment = new AttachmentBean();
            String fileName = file.getName();
            attachment.setAttachname(fileName);
            attachment.setUpload_time(System.currentTimeMillis());
            attachment.setUploaduserid(authUser.getEntityID());
            // The uploader name comes from getUserName on the workbench user.
            attachment.setUploadusername(authUser.getUserName());
            attachmentService.saveAttachment(attachment, filePath,
                    AttachmentBucketStorageConfig.getDefaultBucket());
            f.deleteOnExit();

            String attachid = attachment.getAttachid();
            // A fresh entity with only the user ID and the head photo ID set is passed to
            // updateSwbUser.
            SwbUserEntity swb = new SwbUserEntity();
            swb.setSwbUserId(authUser.getEntityID());
            swb.setHeadPhoneId(attachid);
            swbUserService.updateSwbUser(swb);
            // The teacher is looked up by this admin ID. When none exists, the step is skipped and
            // the upload still reports success.
            TeachersBean teacher = teacherService.findTeacherByAdminId(authUser.getEntityID());
            if (PropertyUtil.objectNotEmpty(teacher)) {
                teacher.setTeacherHeadPhoto(attachid);
                teacherService.updateTeachers(teacher);
            }
            return new ResultMessageBean(true, "上传成功");
        } catch (WxErrorException e) {
            e.printStackTrace();
            WxError wxError = e.getError();
            return new ResultMessageBean(false, wxError.getErrorMsg());
        } catch (Exception e) {
            e.printStackTrace();
            return new ResultMessageBean(false, "上传失败请联系管理员");
        }
    }
}
