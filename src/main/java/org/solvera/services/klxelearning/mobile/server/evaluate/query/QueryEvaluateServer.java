/*
 * Serves "findEvaluateList" by binding an evaluation query and loading evaluations through
 * findEvaluateByOrgId. When ConstantsUtils.findUserIsBde() holds, it masks the account names in
 * those evaluations. The query object itself is returned with the list set as its result list.
 * Property names in the reply are renamed through EvaluateNamingStrategy.
 */
package org.solvera.services.klxelearning.mobile.server.evaluate.query;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.evaluates.evaluate.bean.EvaluateBean;
import org.solvera.components.evaluates.evaluate.bean.EvaluateQuery;
import org.solvera.components.evaluates.evaluate.service.IEvaluateService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.mobile.server.evaluate.EvaluateNamingStrategy;
import org.solvera.services.klxelearning.utils.ConstantsUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.services.klxelearning.mobile.server.evaluate.query.QueryEvaluateServer")
public class QueryEvaluateServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.evaluates.evaluate.service.impl.EvaluateServiceImpl")
    private IEvaluateService evaluateService;

    public String getServiceCode() {
        return "findEvaluateList";
    }
    public String getVersion() {
        return "1_0_0";
    }
    @Override
    protected Object doProcess(HttpServletRequest request) {
        EvaluateQuery evaluateQuery = new EvaluateQuery();
        try{
            // A binding failure is ignored, and the empty query is used for the lookup and
            // returned as the reply.
            evaluateQuery = (EvaluateQuery) HttpServletRequestUtils.paramToObj(request,evaluateQuery.getClass());
        }catch(Exception e){}
        List<EvaluateBean> evaluateList = evaluateService.findEvaluateByOrgId(evaluateQuery);
        // Names are masked only when this check is true. Otherwise the account names are returned
        // as stored.
        if(ConstantsUtils.findUserIsBde()){
            for(EvaluateBean evaluateBean : evaluateList){
                // userName and nickName are masked with the arguments 1 and 6, and name with 1 and
                // 5. Every evaluation in the list needs an account bean here, because
                // getAccountBean() is called without a check.
                evaluateBean.getAccountBean().setUserName(ConstantsUtils.replaceStr(evaluateBean.getAccountBean().getUserName(),"*",1,6));
                evaluateBean.getAccountBean().setName(ConstantsUtils.replaceStr(evaluateBean.getAccountBean().getName(),"*",1,5));
                evaluateBean.getAccountBean().setNickName(ConstantsUtils.replaceStr(evaluateBean.getAccountBean().getNickName(),"*",1,6));
            }
        }
        // The query object also serves as the reply, so whatever the request bound into it travels
        // back with the list.
        evaluateQuery.setResultList(evaluateList);
        return evaluateQuery;
    }

    /**
     * 属性命名策略
     */
    @Override
    public Map<String, String> getPropertyNamingStrategy() {
        // A fresh map comes back on every call, so changes made by one caller do not carry over to
        // later requests.
        return EvaluateNamingStrategy.getEvaluatePropertyNamingStrategy();
    }
}
