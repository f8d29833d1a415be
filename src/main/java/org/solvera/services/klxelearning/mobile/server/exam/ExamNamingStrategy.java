/*
 * Builds a new map on each call that pairs the property names id, title and description with
 * examPlanId, examPlanName and examDesc.
 */
package org.solvera.services.klxelearning.mobile.server.exam;

import java.util.HashMap;
import java.util.Map;

public class ExamNamingStrategy {

    public static final Map<String,String> getBasicPropertyNamingStrategy(){
        Map<String,String> map=new HashMap<String,String>();
        map.put("id","examPlanId");
        map.put("title", "examPlanName");
        map.put("description", "examDesc");
        return map;
    }
}
