/*
 * Serves "findMInfoClassifyList", version "1_0_0". It reads classifyCode from the request and
 * returns the list of ClassifyDto that the classify service finds for that code.
 */
package org.solvera.services.klxelearning.mobile.server.information;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.components.gtclassify.classify.service.ClassifyService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.information.QueryInfoClassifyListServer")
public class QueryInfoClassifyListServer extends DispatcherAbstractServiceImpl {


    @Override
    public String getServiceCode() {
        return "findMInfoClassifyList";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    /**
     * 分类管理对象
     */
    @Autowired
    @Qualifier("org.solvera.components.gtclassify.classify.service.impl.ClassifyServiceImpl")
    ClassifyService classifyService;


    @Override
    protected Object doProcess(HttpServletRequest request) {
        String classifyCode = request.getParameter("classifyCode");
        // When objectNotEmpty rejects the code, for example because the parameter is absent, the
        // service is not called and the response is null rather than an empty list.
        if (PropertyUtil.objectNotEmpty(classifyCode)) {
            List<ClassifyDto> list = classifyService.findClassiListByCode(classifyCode);
            return list;
        }
        return null;
    }

}
