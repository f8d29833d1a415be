// Stand-in for the Solvera platform library: AICC packages and HACP answers, in tables res_aicc_au and res_aicc_data.
package org.solvera.components.gtresource.aicc.service.imp;

import java.util.List;

import org.solvera.components.gtresource.aicc.entity.AiccAuSysInfoEntity;
import org.solvera.components.gtresource.aicc.service.IAICCResourceService;
import org.solvera.components.gtresource.aicc.soap.RespData;
import org.solvera.components.gtresource.dao.IResourceDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtresource.aicc.service.imp.AICCResourceService")
public class AICCResourceService implements IAICCResourceService {

	@Autowired
	private IResourceDao resourceDao;

	@Override
	public List<AiccAuSysInfoEntity> findAICCAuByResourceId(String resourceId) {
		return resourceDao.findAiccAuByResourceId(resourceId);
	}

	@Override
	public RespData makeGetParamRespData(String userId, String resourceId, String aiccSessionId) {
		checkPackage(resourceId);
		String aiccData = resourceDao.findAiccData(userId, resourceId);
		if (aiccData == null) {
			aiccData = "[Core]\r\nStudent_ID=" + userId + "\r\nLesson_Location=\r\nLesson_Status=not attempted\r\nScore=\r\nTime=00:00:00";
		}
		return answer("\r\naicc_data=" + aiccData);
	}

	@Override
	public RespData makePutParamRespData(String userId, String resourceId, String aiccSessionId, String aiccData) {
		checkPackage(resourceId);
		resourceDao.saveAiccData(userId, resourceId, aiccData);
		return answer("");
	}

	@Override
	public RespData makeExitAURespData(String userId, String resourceId, String aiccSessionId) {
		checkPackage(resourceId);
		return answer("");
	}

	private void checkPackage(String resourceId) {
		if (resourceDao.findAiccAuByResourceId(resourceId).isEmpty()) {
			throw new IllegalArgumentException("no AICC package " + resourceId);
		}
	}

	private RespData answer(String more) {
		RespData respData = new RespData();
		respData.setReturnValue("error=0\r\nerror_text=Successful\r\nversion=2.2" + more);
		return respData;
	}
}
