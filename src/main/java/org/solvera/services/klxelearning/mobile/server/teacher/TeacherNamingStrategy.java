/*
 * Builds the property rename table used by the teacher dispatcher services: id, title and image
 * map to teacherId, teacherName and teacherHeadPhoto, in a new HashMap on each call.
 */
package org.solvera.services.klxelearning.mobile.server.teacher;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Title:TeacherNamingStrategy</p>
 */
public class TeacherNamingStrategy {
    public static final Map<String, String> getBasicPropertyNamingStrategy() {
        Map<String, String> propertyMap = new HashMap<String, String>();
        propertyMap.put("id", "teacherId");
		propertyMap.put("title", "teacherName");
		propertyMap.put("image", "teacherHeadPhoto");
        return propertyMap;
    }
    
}
