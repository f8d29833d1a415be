/*
 * Sets a portal user's head photo from a media file uploaded through the WeChat MP API. The media
 * is downloaded by its media_id, copied to a uniquely named file in the system temp directory and
 * stored as an attachment in the default bucket. The new attachment ID is then written to the
 * user's base record and to the session's extended account info, and the session user is rebuilt.
 * WeChat errors return the API's own error message, and any other exception returns a generic
 * upload failure.
 */
package org.solvera.services.klxelearning.mobile.server.wechat.adduserphoto;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import me.chanjar.weixin.common.bean.result.WxError;
import me.chanjar.weixin.common.exception.WxErrorException;

import org.apache.commons.io.FileUtils;
import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.config.AttachmentBucketStorageConfig;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.components.weixin.mp.access.service.IGtWxMpServiceFactory;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service("org.solvera.services.klxelearning.mobile.server.wechat.adduserphoto.WeChatAddUserPhotoServer_V_1_0_0")
public class WeChatAddUserPhotoServer_V_1_0_0 extends DispatcherAbstractServiceImpl {
    @Autowired
    @Qualifier("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
    private IBaseUserService baseUserService;

    @Autowired
    @Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
    private IAttachmentService attachmentService;

    @Autowired
    @Qualifier("org.solvera.components.weixin.mp.access.service.impl.GtWxMpServiceFactory")
    private IGtWxMpServiceFactory gtWxMpServiceFactory;
    @Override
    public String getServiceCode() {
        return "wechatAddUserPhoto";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {

        String media_id = request.getParameter("media_id");
        //获取用户信息
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        // An empty or whitespace-only media_id is rejected before any download. The session must
        // still hold a portal user, whose entity ID and name are used below.
        if (!StringUtils.hasText(media_id)) {
            return new ResultMessageBean(false, "media_id为空。");
        }

        try {
            // 下载媒体文件
            File file = gtWxMpServiceFactory.getWxMpService().getMaterialService().mediaDownload(media_id);
            // A random UUID file name keeps uploads from overwriting each other in the shared temp
            // directory. The path of this copy, not of the downloaded file, is what saveAttachment
            // receives.
            String filePath = System.getProperty("java.io.tmpdir")
                    + File.separator
                    + UUID.randomUUID().toString();
            File f = new File(filePath);
            FileUtils.copyFile(file, f);
            // 保存文件
            AttachmentBean attachment = new AttachmentBean();
            String fileName = file.getName();
            attachment.setAttachname(fileName);
            // The upload time is stored as epoch milliseconds.
            attachment.setUpload_time(System.currentTimeMillis());
            attachment.setUploaduserid(currentUser.getEntityID());
            attachment.setUploadusername(currentUser.getName());
            attachmentService.saveAttachment(attachment, filePath,
                    AttachmentBucketStorageConfig.getDefaultBucket());
            // The temp copy is only scheduled for deletion at JVM exit, so it remains on disk for
            // the life of the process.
            f.deleteOnExit();

            // The ID is read from the same bean that was passed to saveAttachment. The head photo
            // is stored as this attachment ID rather than as a path.
            String attachid = attachment.getAttachid();
            // Only userId and headPhoto are set on the new bean before updateBaseUser.
            BaseUserBean userInfo = new BaseUserBean();
            userInfo.setUserId(currentUser.getEntityID());
            userInfo.setHeadPhoto(attachid);
            baseUserService.updateBaseUser(userInfo);
            //更新session
            Map<String, Object> extendAccountInfo = currentUser.getExtendAccountInfo();
            // The session map is changed in place before rebuildCurrentUser, so the rebuilt
            // session user carries the new photo ID.
            extendAccountInfo.put("headPhoto", attachid);
            PortalUserHolder.rebuildCurrentUser(request, currentUser);
            return new ResultMessageBean(true, "上传成功");
        } catch (WxErrorException e) {
            e.printStackTrace();
            // The WeChat error object supplies the message returned to the client.
            WxError wxError = e.getError();
            return new ResultMessageBean(false, wxError.getErrorMsg());
        } catch (Exception e) {
            e.printStackTrace();
            return new ResultMessageBean(false, "上传失败请联系管理员");
        }
    }
}
