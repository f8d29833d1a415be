package org.solvera.services.klxelearning.mobile.server.information.information.querydetail;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclassify.classify.service.ClassifyService;
import org.solvera.components.information.information.bean.InformationBean;
import org.solvera.components.information.information.bean.InformationBrowseBean;
import org.solvera.components.information.information.bean.InformationBrowseQuery;
import org.solvera.components.information.information.service.IInformationBrowseService;
import org.solvera.components.information.information.service.IInformationService;
import org.solvera.components.utils.CusAccessObjectUtil;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.information.InformationNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.information.information.querydetail.QueryDetailServer")
public class QueryDetailServer extends DispatcherAbstractServiceImpl {
    @Autowired
    @Qualifier("org.solvera.components.information.information.service.impl.InformationServiceImpl")
    private IInformationService informationService;
    @Autowired
    @Qualifier("org.solvera.components.information.information.service.impl.InformationBrowseServiceImpl")
    private IInformationBrowseService informationBrowseService;
    @Autowired
    @Qualifier("org.solvera.components.gtclassify.classify.service.impl.ClassifyServiceImpl")
    ClassifyService classifyService;

    public String getServiceCode() {
        return "findInformationDetail";
    }

    public String getVersion() {
        return "1_0_0";
    }

    /**
     * Loads the detail and counts at most one browse per IP per information. Every request is
     * still logged as one click.
     */
    @Override
    protected Object doProcess(HttpServletRequest request) {
        InformationBean information = new InformationBean();
        try{
            String informationId = request.getParameter("informationId");
            information = informationService.findInformationById(informationId);
            String informationBrowseIp = CusAccessObjectUtil.getIpAddress(request);
            // Browse counting is skipped when the information or the client IP is empty. The click
            // log below still runs.
            if(PropertyUtil.objectNotEmpty(information) && PropertyUtil.objectNotEmpty(informationBrowseIp)){
                InformationBrowseQuery query = new InformationBrowseQuery();
                query.setInformationId(informationId);
                query.setInformationBrowseIp(informationBrowseIp);
                Integer count = informationBrowseService.findBrowseCount(query);
                // Only the first visit from an IP raises browserTime. For example, 5 becomes 6 on
                // a new IP's first view, and later views from that IP leave it at 6.
                if(count == 0){
                    // The update bean carries only the ID and the new count, built from the value
                    // loaded above.
                    InformationBean informations = new InformationBean();
                    informations.setBrowserTime(information.getBrowserTime()+1);
                    informations.setInformationId(informationId);
                    informationService.updateInformation(informations);
                    // The browse record is added after the count update, so the next request from
                    // this IP finds count > 0 and is not counted again.
                    InformationBrowseBean browseBean = new InformationBrowseBean();
                    browseBean.setInformationBrowseIp(informationBrowseIp);
                    browseBean.setInformationBrowseTime(new Date());
                    browseBean.setInformationId(informationId);
                    informationBrowseService.addInformationBrowse(browseBean);
                }
            }

            //保存运行日志
            Map<String,String> noticeMap = new HashMap<String, String>();
            noticeMap.put("entityId",information.getInformationId());
            noticeMap.put("entityName", information.getTitle());
            noticeMap.put("classifyId",information.getClassifyId());
            // The classify lookup uses the information's own classifyId. The click log is written
            // once per request, whether or not the browse was counted.
            noticeMap.put("classifyName",classifyService.findClassifyId(information.getClassifyId()).getClassifyName());
            noticeMap.put("clickNumber","1");
            informationService.addInformationPv(noticeMap);
        }catch(Exception e) {}
        return information;
    }

    @Override
    public Map<String,String> getPropertyNamingStrategy() {
        return InformationNamingStrategy.getInformationPropertyNamingStrategy();
    }
}
