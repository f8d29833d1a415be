/*
 * Builds a property rename table in which id, mobile and nickName map to userId, mobilePhone and
 * nicename, in a new HashMap on each call.
 */
package org.solvera.services.klxelearning.mobile.server.usercenter;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Title:UserNamingStrategy</p>
 */
public class UserNamingStrategy {
    public static final Map<String,String> getUserPropertyNamingStrategy(){
        Map<String,String> propertyMap = new HashMap<String,String>();
        propertyMap.put("id","userId");
        propertyMap.put("mobile","mobilePhone");
        propertyMap.put("nickName","nicename");
        return propertyMap;
    }
}
