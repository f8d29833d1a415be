/*
 * Answers the "findInformationClassify" call with a list of classify nodes taken from the cached
 * classify tree. doProcess reads the tree for type code INFORMATIONCLASSIFY and starts from the
 * children of its first root. When one of those children has code INFORMATION_CODE, it returns
 * that node's children instead. getPropertyNamingStrategy supplies the classify property-name map
 * for the returned nodes.
 */
package org.solvera.services.klxelearning.mobile.server.information.classify;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclassify.cache.ClassifyCacheService;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.information.InformationNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.information.classify.QueryClassifyListServer")
public class QueryClassifyListServer extends DispatcherAbstractServiceImpl {
    @Autowired
    @Qualifier("org.solvera.components.gtclassify.cache.service.ClassifyCacheServiceImpl")
    private ClassifyCacheService classifyCacheService;

    public String getServiceCode() {
        return "findInformationClassify";
    }

    public String getVersion() {
        return "1_0_0";
    }


    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Only the first root returned for the type code is used, and any further roots are
        // ignored.
        List<ClassifyDto> childList = classifyCacheService.findClaTreeByClaTypeCode("INFORMATIONCLASSIFY").get(0).getChildren();
        // The for-each keeps walking the original list even after childList is reassigned. The
        // break stops at the first match, so a later child with the same code is never used. With
        // no match, the first root's own children are returned unchanged.
        for (ClassifyDto dto : childList) {
            if ("INFORMATION_CODE".equals(dto.getClassifyCode())) {
                childList = dto.getChildren();
                break;
            }
        }
        return childList;
    }
    @Override
    public Map<String,String> getPropertyNamingStrategy(){
        return InformationNamingStrategy.getClassifyPropertyNamingStrategy();
    }
}
