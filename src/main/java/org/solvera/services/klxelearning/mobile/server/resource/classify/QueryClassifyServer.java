/*
 * Serves "findResourseClassify" by reading the cached classification tree of type RESOURCE and
 * returning the children of its first root, so the reply lists the categories directly below that
 * root. The returned nodes are renamed on output through the classify naming table, which turns id
 * and title into classifyId and classifyName.
 */
package org.solvera.services.klxelearning.mobile.server.resource.classify;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclassify.cache.ClassifyCacheService;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.resource.ResourseNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.resource.classify.QueryClassifyServer")
public class QueryClassifyServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.gtclassify.cache.service.ClassifyCacheServiceImpl")
	private ClassifyCacheService classifyCacheService;

	@Override
	public String getServiceCode() {
		return "findResourseClassify";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// The cache returns a list of roots; only the first root is read, and its child nodes are
		// sent back instead of the root itself.
		List<ClassifyDto> classifyList = this.classifyCacheService.findClaTreeByClaTypeCode("RESOURCE");
		return classifyList.get(0).getChildren();
	}

	@Override
	public Map<String, String> getPropertyNamingStrategy() {
		// Supplies the classify table, so the id and title of each returned node go out as
		// classifyId and classifyName.
		return ResourseNamingStrategy.getClassifyPropertyNamingStrategy();// 使用自动转换策略
	}

}
