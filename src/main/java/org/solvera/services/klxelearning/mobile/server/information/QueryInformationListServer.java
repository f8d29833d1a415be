/*
 * Serves "findMInformationList", version "1_0_0". It builds an InformationQuery from optional
 * classify code, title and paging parameters, resolves the classify code to a classify id, and
 * runs the information list lookup. It returns the query object with its result list filled in.
 * The publish state is always set to "1", whatever the client sends.
 */
package org.solvera.services.klxelearning.mobile.server.information;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclassify.classify.bean.ClassifyPo;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.components.gtclassify.classify.service.ClassifyService;
import org.solvera.components.information.information.bean.InformationBean;
import org.solvera.components.information.information.bean.InformationQuery;
import org.solvera.components.information.information.service.IInformationService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.information.QueryInformationListServer")
public class QueryInformationListServer extends DispatcherAbstractServiceImpl {


    @Override
    public String getServiceCode() {
        return "findMInformationList";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Autowired
    @Qualifier("org.solvera.components.information.information.service.impl.InformationServiceImpl")
    private IInformationService informationService;
    /**
     * 分类管理对象
     */
    @Autowired
    @Qualifier("org.solvera.components.gtclassify.classify.service.impl.ClassifyServiceImpl")
    ClassifyService classifyService;

    @Override
    protected Object doProcess(HttpServletRequest request) {
        String queryClassifyCode = request.getParameter("queryClassifyCode");
        String queryTitle = request.getParameter("queryTitle");
        String currentPage = request.getParameter("currentPage");
        String pageSize = request.getParameter("pageSize");
        InformationQuery query = new InformationQuery();
        // An absent or empty code falls back to "INFORMATION_CODE", so the query always carries a
        // classify code for the classify lookup below.
        if (queryClassifyCode == null || "".equals(queryClassifyCode)) {
            query.setQueryClassifyCode("INFORMATION_CODE");
        } else {
            query.setQueryClassifyCode(queryClassifyCode);
        }
        if (PropertyUtil.objectNotEmpty(queryTitle)) {
            query.setQueryTitle(queryTitle);
        }
        // Integer.parseInt throws NumberFormatException on non-numeric paging values, and nothing
        // here catches it. When a paging parameter is omitted, that field is simply left unset
        // here.
        if (PropertyUtil.objectNotEmpty(currentPage)) {
            query.setCurrentPage(Integer.parseInt(currentPage));
        }
        if (PropertyUtil.objectNotEmpty(pageSize)) {
            query.setPageSize(Integer.parseInt(pageSize));
        }
        // This is set unconditionally after the client parameters, so every list request is
        // limited to this state.
        query.setQueryPublishState("1");
        // The code, whether the default or the client's, is wrapped in a ClassifyPo because
        // findClassifyByCode takes a bean rather than a string.
        ClassifyPo po = new ClassifyPo();
        po.setClassifyCode(query.getQueryClassifyCode());
        ClassifyDto classify = classifyService.findClassifyByCode(po);
        // If no classify matches the code, queryClassifyId stays unset and the list query runs
        // without a classify id.
        if (PropertyUtil.objectNotEmpty(classify)) {
            query.setQueryClassifyId(classify.getClassifyId());
        }

        List<InformationBean> resultList = informationService.findInformationList(query);
        // The query object doubles as the response, carrying both the filters used and the
        // results.
        query.setResultList(resultList);
        return query;
    }
}
