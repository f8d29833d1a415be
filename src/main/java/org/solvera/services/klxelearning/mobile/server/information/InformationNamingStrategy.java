/*
 * Builds property-name maps for classify, information and information-discussion objects. Each
 * call returns a new HashMap, so a caller may change its copy without affecting others.
 */
package org.solvera.services.klxelearning.mobile.server.information;

import java.util.HashMap;
import java.util.Map;

public class InformationNamingStrategy {

    /**
     * 分类属性命名策略
     */
    public static final Map<String,String> getClassifyPropertyNamingStrategy(){
        Map<String,String> map=new HashMap<String, String>();
        map.put("id","classifyId");
        map.put("title","classifyName");
        return map;
    }

    /**
     * 资讯属性命名策略
     */
    public static final Map<String,String> getInformationPropertyNamingStrategy(){
        Map<String,String> map=new HashMap<String, String>();
        // Both information maps pair id, image and pageNum with other names; pageNum goes to
        // pageSize in each, while the names for id and image differ.
        map.put("id","informationId");
        map.put("pageNum","pageSize");
        map.put("image","coverImgId");
        return map;
    }
    /**
     * 资讯评论属性命名策略
     */
    public static final Map<String,String> getInformationDiscussPropertyNamingStrategy(){
        Map<String,String> map=new HashMap<String, String>();
        map.put("id","msgId");
        map.put("image","headPhoto");
        map.put("pageNum","pageSize");
        return map;
    }
}
