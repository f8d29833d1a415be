/*
 * Serves "getMInformationInfo", version "1_0_0". It loads one information item by informationId,
 * returns it, and counts a view when a browser IP is also supplied. A view is counted once per
 * item and IP: the browse service reports how many earlier records match, and only when that count
 * is zero is the browse counter raised by one and a new browse record stored. Without an id the
 * response is an empty string, not null.
 */
package org.solvera.services.klxelearning.mobile.server.information;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.information.information.bean.InformationBean;
import org.solvera.components.information.information.bean.InformationBrowseBean;
import org.solvera.components.information.information.bean.InformationBrowseQuery;
import org.solvera.components.information.information.service.IInformationBrowseService;
import org.solvera.components.information.information.service.IInformationService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.information.QueryInformationInfoServer")
public class QueryInformationInfoServer extends DispatcherAbstractServiceImpl {


    @Override
    public String getServiceCode() {
        return "getMInformationInfo";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Autowired
    @Qualifier("org.solvera.components.information.information.service.impl.InformationServiceImpl")
    private IInformationService informationService;


    /**
     * 服务信息访问记录接口
     */
    @Autowired
    @Qualifier("org.solvera.components.information.information.service.impl.InformationBrowseServiceImpl")
    private IInformationBrowseService informationBrowseService;
    /**
     * 附件管理信息
     */
    @Autowired
    @Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
    private IAttachmentService attachmentService;

    @Override
    protected Object doProcess(HttpServletRequest request) {
        String informationId = request.getParameter("informationId");
        String informationBrowseIp = request.getParameter("informationBrowseIp");

        if (PropertyUtil.objectNotEmpty(informationId)) {
            InformationBean information = informationService.findInformationById(informationId);
            // Both the item and the IP must be present; with no IP, the item is returned without
            // touching the counter or the browse records.
            if (PropertyUtil.objectNotEmpty(information) && PropertyUtil.objectNotEmpty(informationBrowseIp)) {
                //判断是否存在之前浏览记录
                InformationBrowseQuery query = new InformationBrowseQuery();
                query.setInformationId(informationId);
                query.setInformationBrowseIp(informationBrowseIp);
                Integer count = informationBrowseService.findBrowseCount(query);
                // The comparison unboxes the Integer, so a null count from the browse service
                // would throw a NullPointerException here.
                if (count == 0) {
                    // Only the id and the new count go into a separate bean for the update; the
                    // loaded item itself is not passed. For example, browserTime 7 is sent as 8.
                    InformationBean informations = new InformationBean();
                    informations.setBrowserTime(information.getBrowserTime() + 1);
                    informations.setInformationId(information.getInformationId());
                    try {
                        informationService.updateInformation(informations);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    InformationBrowseBean browseBean = new InformationBrowseBean();
                    browseBean.setInformationBrowseIp(informationBrowseIp);
                    browseBean.setInformationBrowseTime(new Date());
                    browseBean.setInformationId(informationId);
                    informationBrowseService.addInformationBrowse(browseBean);
                }
            }
            // This is the item as loaded before the increment, so its browserTime still shows the
            // old value, for example 7 rather than 8.
            return information;

        }
        // Returned when informationId is missing or empty; no lookup is made.
        return "";
    }
}
