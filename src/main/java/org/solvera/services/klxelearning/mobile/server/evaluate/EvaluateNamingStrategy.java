/*
 * Builds a new property rename map on each call, mapping id to evaluateId and pageNum to pageSize.
 */
package org.solvera.services.klxelearning.mobile.server.evaluate;

import java.util.HashMap;
import java.util.Map;

public class EvaluateNamingStrategy {
    public static final Map<String,String> getEvaluatePropertyNamingStrategy(){
        Map<String,String> map = new HashMap<>();
        map.put("id","evaluateId");
        map.put("pageNum","pageSize");
        return map;
    }
}
