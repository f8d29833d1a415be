/*
 * Lists discussion messages for the "findInformationDiscussList" call. doProcess binds the request
 * parameters to an InformationMsgQuery and forces the message-state filter. It stores the service
 * result on the query itself, so the filter fields and the result list come back together.
 * getPropertyNamingStrategy supplies the discuss property-name map.
 */
package org.solvera.services.klxelearning.mobile.server.information.discuss.query;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.information.InformationConstants;
import org.solvera.components.information.informationmsg.bean.InformationMsgQuery;
import org.solvera.components.information.informationmsg.service.IInformationMsgService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.information.InformationNamingStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.information.discuss.query.QueryListServer")
public class QueryListServer extends DispatcherAbstractServiceImpl{

    @Autowired
    @Qualifier("org.solvera.components.information.informationmsg.service.impl.InformationMsgServiceImpl")
    private IInformationMsgService informationMsgService;

    public String getServiceCode() {
        return "findInformationDiscussList";
    }

    public String getVersion() {
        return "1_0_0";
    }


    @Override
    protected Object doProcess(HttpServletRequest request) {
        InformationMsgQuery query = new InformationMsgQuery();
        try {
            query = HttpServletRequestUtils.paramToObj(request,InformationMsgQuery.class);
            // This overrides any state the client sent, so only messages in state AUDIT_STATE_Y,
            // converted to a string, are listed.
            query.setQueryMsgState(InformationConstants.AUDIT_STATE_Y + "");
            query.setResultList(informationMsgService.findInformationMsgList(query));
        }catch(Exception e){}
        return query;
    }

    @Override
    public Map<String,String> getPropertyNamingStrategy() {
        return InformationNamingStrategy.getInformationDiscussPropertyNamingStrategy();
    }
}
