/*
 * Builds a new course field-rename map on each call for app-server data exchange, mapping for
 * example id to courseId, title to courseName and pageNum to pageSize.
 */
package org.solvera.services.klxelearning.mobile.server.course;

import java.util.HashMap;
import java.util.Map;

/**
 * 方法说明：用于app端与服务器端的数据交换
 */
public class CourseNamingStrategy{
    public static final Map<String, String> getCoursePropertyNamingStrategy() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "courseId");
        map.put("title", "courseName");
        map.put("pageNum", "pageSize");
        map.put("courseProp","courseProp");
        return map;
    }

}
