// Stand-in for the Solvera platform library: AICC packages and the HACP requests of their AUs.
package org.solvera.components.gtresource.aicc.service;

import java.util.List;

import org.solvera.components.gtresource.aicc.entity.AiccAuSysInfoEntity;
import org.solvera.components.gtresource.aicc.soap.RespData;

public interface IAICCResourceService {

	List<AiccAuSysInfoEntity> findAICCAuByResourceId(String resourceId);

	/** the data the user's AU put last, else a new lesson; throws where the package is unknown, as the next two */
	RespData makeGetParamRespData(String userId, String resourceId, String aiccSessionId);

	/** keeps the data for the user and the package */
	RespData makePutParamRespData(String userId, String resourceId, String aiccSessionId, String aiccData);

	RespData makeExitAURespData(String userId, String resourceId, String aiccSessionId);
}
