/*
 * Serves "helpCenter" by walking the cached INFORMATIONCLASSIFY tree down to the node coded
 * HELPCENTER_CODE and fetching a published information list for each child of that node. The reply
 * is a map keyed by the child's classification name, and each key holds that child's list.
 */
package org.solvera.services.klxelearning.mobile.server.settings.help;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclassify.cache.ClassifyCacheService;
import org.solvera.components.gtclassify.classify.bean.dto.ClassifyDto;
import org.solvera.components.information.InformationConstants;
import org.solvera.components.information.information.bean.InformationQuery;
import org.solvera.components.information.information.service.IInformationService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 
 * 
 * 类HelpCenterServer的实现描述：帮助中心
 * 
 */
@Service("org.solvera.services.klxelearning.mobile.server.settings.help.HelpCenterServer")
public class HelpCenterServer extends DispatcherAbstractServiceImpl {
	@Autowired
	@Qualifier("org.solvera.components.gtclassify.cache.service.ClassifyCacheServiceImpl")
	private ClassifyCacheService classifyCacheService;
	@Autowired
	@Qualifier("org.solvera.components.information.information.service.impl.InformationServiceImpl")
	private IInformationService informationService;
	
	@Override
	public String getServiceCode() {
		return "helpCenter";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		Map<String, Object> map = new HashMap<String, Object>();
		List<ClassifyDto> classifyList = this.classifyCacheService.findClaTreeByClaTypeCode("INFORMATIONCLASSIFY");
		// Steps from the first root down to its children, which is the level searched for the help
		// center node.
		classifyList = classifyList.get(0).getChildren();
		// If no child has the HELPCENTER_CODE code, the loop ends without narrowing the list, and
		// the next loop queries every child of the root instead.
		for(ClassifyDto classifyDto : classifyList){
			if("HELPCENTER_CODE".equals(classifyDto.getClassifyCode())){
				classifyList = classifyDto.getChildren();
				break;
			}
		}
		for(ClassifyDto classifyDto : classifyList){
			InformationQuery informationQuery = new InformationQuery();
			informationQuery.setQueryClassifyId(classifyDto.getClassifyId());
			informationQuery.setQueryPublishState("1");
			informationQuery.setHotNews(InformationConstants.SHOW_CHILD);
			// Entries are keyed by classification name, so if two children share a name only the
			// later list stays in the map.
			map.put(classifyDto.getClassifyName(), informationService.findPortalInfoList(informationQuery));
		}
		return map;
	}

}
