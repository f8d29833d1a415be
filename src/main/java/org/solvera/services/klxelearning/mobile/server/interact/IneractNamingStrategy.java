/*
 * Builds the map pairing questionnaire property names, e.g. id with examPlanId, used by the
 * interact list handler.
 */
package org.solvera.services.klxelearning.mobile.server.interact;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口属性名称的转换策略
 */
public class IneractNamingStrategy {
    /**
     * 获取基本问卷属性的名称转换策略
     * @return  属性转换策略
     */
	public static final Map<String,String> getBasicPropertyNamingStrategy(){
		// A new map is built on every call, so one caller's changes never reach another.
		Map<String,String> map = new HashMap<String,String>();
		map.put("id", "examPlanId");
		map.put("title", "examPlanName");
		map.put("description", "examDesc");
		return map;
	}
}
