/*
 * Supplies a property-name map holding the same three pairs as NoteNamingStrategy.
 */
package org.solvera.services.klxelearning.mobile.server.organization;

import java.util.HashMap;
import java.util.Map;

public class OrganizationNamingStrategy {

	/**
	 * 组织机构模块返回的javabean字典,用于前端调用服务是将javabean中的相应属性名转换为前端可识别的服务参数名
	 */
    public static final Map<String ,String> getOrganizationPropertyNamingStrategy(){
        // A new map is built on every call, so callers never share one.
        Map<String,String> map = new HashMap<String,String>();
        map.put("id","noteId");
        map.put("title","noteContent");
        map.put("pageNum","pageSize");
        return map;
    }
}
