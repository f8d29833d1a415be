/*
 * Holds the renaming tables that the resource services return from getPropertyNamingStrategy,
 * mapping bean property names to reply field names, for example id to classifyId or to resourceId.
 */
package org.solvera.services.klxelearning.mobile.server.resource;

import java.util.HashMap;
import java.util.Map;

public class ResourseNamingStrategy {
	/**
	 * 获取classify的POJO属性转JSON属性的映射
	 */
	public static final Map<String, String> getClassifyPropertyNamingStrategy() {
		// Each call builds a new map, so a caller that changes its copy leaves later calls
		// unaffected.
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", "classifyId");
		map.put("title", "classifyName");
		return map;
	}

	/**
	 * 获取resourse的POJO属性转JSON属性的映射
	 */
	public static final Map<String, String> getResoursePropertyNamingStrategy() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", "resourceId");
		map.put("title", "resourceTitle");
		map.put("pageNum", "pageSize");
		return map;
	}
}
