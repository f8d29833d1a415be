/*
 * Static helpers that each build a map of property-name pairs for one kind of mobile response:
 * class info, events, attention, resources, students, discussions, courses, single-day sign-in and
 * homework. Each call returns a fresh HashMap, so a caller that changes its copy does not affect
 * later callers.
 */
package org.solvera.services.klxelearning.mobile.server.classmanage;

import java.util.HashMap;
import java.util.Map;

/**
 * 课表信息返回参数转换
 */
public class ClassNamingStrategy {
    //查询内部代码和外部代码转化的mapper
    public static final Map<String, String> getBasicPropertyNamingStrategy() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "classId");
        map.put("title", "classInfoName");
        // Seven of the nine maps pair "pageNum" with "pageSize"; the course and sign-in maps have
        // no paging entry.
        map.put("pageNum", "pageSize");
        return map;
    }


    //课程公告
    public static final Map<String, String> getEventPropertyNamingStrategy() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "eventId");
        map.put("title", "eventName");
        map.put("pageNum", "pageSize");
        return map;
    }


    //课程关注
    public static final Map<String, String> getAttentionPropertyNamingStrategy() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "attentionId");
        map.put("title", "titile");
        map.put("pageNum", "pageSize");
        return map;
    }

    //课程资源
    public static final Map<String, String> getResourcePropertyNamingStrategy() {
        // Unlike the class, event and attention maps, the resource map has no "title" entry.
        Map<String, String> map = new HashMap<>();
        map.put("id", "resourceId");
        map.put("pageNum", "pageSize");
        return map;
    }

    //班级学生信息
    public static final Map<String, String> getStudentPropertyNamingStrategy() {
        Map<String, String> map = new HashMap<String, String>();
        // The student and discussion maps both pair "image" with "headPhoto", so both responses
        // use the same name for the picture field.
        map.put("image", "headPhoto");
        map.put("pageNum", "pageSize");
        return map;
    }
    //讨论列表信息
    public static final Map<String, String> getDiscussPropertyNamingStrategy() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "discussId");
        map.put("pageNum", "pageSize");
        map.put("image", "headPhoto");
        return map;
    }
    //查询课程阶段
    public static final Map<String, String> getCoursePropertyNamingStrategy() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "courseId");
        map.put("title", "courseName");
        return map;
    }
    //查看签到信息
    public static final Map<String, String> getSingleDaySignPropertyNamingStrategy() {
        Map<String, String> map = new HashMap<String, String>();
        // The sign-in map is the only one that pairs "description" with "signinDesc" and "items"
        // with "attrList".
        map.put("id", "signinAttrGroupId");
        map.put("description", "signinDesc");
        map.put("items", "attrList");
        return map;
    }


    //作业列表
    public static final Map<String, String> getHomeworkPropertyNamingStrategy() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "homeworkId");
        map.put("pageNum", "pageSize");
        return map;
    }

}
