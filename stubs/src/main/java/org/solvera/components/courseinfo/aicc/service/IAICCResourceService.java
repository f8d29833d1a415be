// Stand-in for the Solvera platform library: coursewares' AICC packages and the HACP requests of their AUs.
package org.solvera.components.courseinfo.aicc.service;

import java.util.List;

import org.solvera.components.courseinfo.aicc.entity.AiccAuSysInfoEntity;
import org.solvera.components.courseinfo.aicc.soap.RespData;

public interface IAICCResourceService {

	List<AiccAuSysInfoEntity> findAICCAuByResourceId(String coursewareId);

	/** the data the user's AU put last, else a new lesson; throws where the courseware is unknown, as the next two */
	RespData makeGetParamRespData(String userId, String coursewareId, String aiccSessionId);

	/** keeps the data for the user and the courseware */
	RespData makePutParamRespData(String userId, String coursewareId, String aiccSessionId, String aiccData);

	RespData makeExitAURespData(String userId, String coursewareId, String aiccSessionId);
}
