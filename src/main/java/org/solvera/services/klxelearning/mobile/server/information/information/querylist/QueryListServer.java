/*
 * Lists published information items for the "findInformationList" call and adds image attachments
 * and a video play URL to each. doProcess binds the request onto an InformationQuery, fixes the
 * publish state and hot-news filters, and loads the items through informationService. For each
 * item it reads the attachment group and the video group from attachmentService and asks
 * mediaServices for a play URL. It returns the query carrying the list, or a failure
 * ResultMessageBean from the mobile bean package if anything throws.
 */
package org.solvera.services.klxelearning.mobile.server.information.information.querylist;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.information.InformationConstants;
import org.solvera.components.information.information.bean.InformationBean;
import org.solvera.components.information.information.bean.InformationQuery;
import org.solvera.components.information.information.service.IInformationService;
import org.solvera.components.mediaservices.service.IMediaServices;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.file.FileUtils;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.bean.ResultMessageBean;
import org.solvera.services.klxelearning.mobile.server.information.InformationNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.information.information.querylist.QueryListServer")
public class QueryListServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.information.information.service.impl.InformationServiceImpl")
    private IInformationService informationService;
    @Autowired
    @Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
    private IAttachmentService attachmentService;
    @Autowired
    @Qualifier("org.solvera.components.mediaservices.service.impl.MediaServicesImpl")
    private IMediaServices mediaServices;

    public String getServiceCode() {
        return "findInformationList";
    }

    public String getVersion() {
        return "1_0_0";
    }


    @Override
    protected Object doProcess(HttpServletRequest request) {
        InformationQuery query = new InformationQuery();
        try {
            query = HttpServletRequestUtils.paramToObj(request, InformationQuery.class);
            // Both filters are set after binding, so request values for publish state and hot news
            // are ignored, and publish state is always "1".
            query.setQueryPublishState("1");
            query.setHotNews(InformationConstants.SHOW_CHILD);
            List<InformationBean> list = informationService.findPortalInfoList(query);
            for(InformationBean bean:list){
                // Items that are empty or have no attachment group are left as loaded. Because the
                // video block is nested inside this check, an item with a video group but no
                // attachment group also gets no video URL.
                if(PropertyUtil.objectNotEmpty(bean) && PropertyUtil.objectNotEmpty(bean.getAttGroupId())){
                    List<AttachmentBean> attList = attachmentService.getAttachmentByGroupType(bean.getAttGroupId(), null);
                    List<AttachmentBean> att = new ArrayList<AttachmentBean>();
                    for(AttachmentBean attBean : attList){
                        // Keeps only attachments whose extension passes FileUtils.checkIsImage.
                        // For example, three attachments of which two pass give an attList of size
                        // 2. If none pass, attList is set to an empty list, not null.
                        if(FileUtils.checkIsImage(attBean.getAttachextname())){
                            att.add(attBean);
                        }
                    }
                    bean.setAttList(att);
                    if(PropertyUtil.objectNotEmpty(bean.getVideoGroupId())){
                        List<AttachmentBean> attGroup = attachmentService.getAttachmentByGroupType(bean.getVideoGroupId(), null);
                        if(PropertyUtil.objectNotEmpty(attGroup)){
                            // The media service code is read from the video_media_code setting of
                            // the org.solvera.components.information module, once for each item
                            // that has video attachments.
                            String serviceCode = (String)ConfigHolder.getConfigValue("org.solvera.components.information","video_media_code");
                            // Only the first attachment of the video group is played, and its size
                            // becomes the item's file size. Any other video attachments are
                            // ignored.
                            String videoUrl = mediaServices.playMedia(attGroup.get(0).getAttachid(), serviceCode);
                            bean.setVideoUrl(videoUrl);
                            bean.setFileSize(attGroup.get(0).getSize());
                        }
                    }
                }
            }
            query.setResultList(list);
        }catch(Exception e){
            return new ResultMessageBean(false, "查询失败");
        }
        return query;
    }
    @Override
    public Map<String,String> getPropertyNamingStrategy(){
        return InformationNamingStrategy.getInformationPropertyNamingStrategy();
    }
}
