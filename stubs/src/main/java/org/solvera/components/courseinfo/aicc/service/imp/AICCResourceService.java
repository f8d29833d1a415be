// Stand-in for the Solvera platform library: coursewares' AICC packages, kept with the resources' ones (res_aicc_au, res_aicc_data).
package org.solvera.components.courseinfo.aicc.service.imp;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.solvera.components.courseinfo.aicc.entity.AiccAuSysInfoEntity;
import org.solvera.components.courseinfo.aicc.service.IAICCResourceService;
import org.solvera.components.courseinfo.aicc.soap.RespData;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.aicc.service.imp.AICCResourceService")
public class AICCResourceService implements IAICCResourceService {

	@Resource(name = "org.solvera.components.gtresource.aicc.service.imp.AICCResourceService")
	private org.solvera.components.gtresource.aicc.service.IAICCResourceService packages;

	@Override
	public List<AiccAuSysInfoEntity> findAICCAuByResourceId(String coursewareId) {
		List<AiccAuSysInfoEntity> auList = new ArrayList<AiccAuSysInfoEntity>();
		for (org.solvera.components.gtresource.aicc.entity.AiccAuSysInfoEntity au : packages.findAICCAuByResourceId(coursewareId)) {
			AiccAuSysInfoEntity entity = new AiccAuSysInfoEntity();
			entity.setResourceId(au.getResourceId());
			entity.setAuSystemId(au.getAuSystemId());
			auList.add(entity);
		}
		return auList;
	}

	@Override
	public RespData makeGetParamRespData(String userId, String coursewareId, String aiccSessionId) {
		return answer(packages.makeGetParamRespData(userId, coursewareId, aiccSessionId));
	}

	@Override
	public RespData makePutParamRespData(String userId, String coursewareId, String aiccSessionId, String aiccData) {
		return answer(packages.makePutParamRespData(userId, coursewareId, aiccSessionId, aiccData));
	}

	@Override
	public RespData makeExitAURespData(String userId, String coursewareId, String aiccSessionId) {
		return answer(packages.makeExitAURespData(userId, coursewareId, aiccSessionId));
	}

	private RespData answer(org.solvera.components.gtresource.aicc.soap.RespData packageAnswer) {
		RespData respData = new RespData();
		respData.setReturnValue(packageAnswer.getReturnValue());
		return respData;
	}
}
