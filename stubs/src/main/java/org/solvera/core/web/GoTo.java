// Stand-in for the Solvera platform library: names the page a controller answers with.
package org.solvera.core.web;

import java.lang.reflect.Field;

public class GoTo {

	private String basePath = "";

	/** the controller's PAGE_BASE_PATH, where it has one, stands before its pages */
	public GoTo(Object controller) {
		try {
			Field field = controller.getClass().getField("PAGE_BASE_PATH");
			basePath = String.valueOf(field.get(null));
		} catch (NoSuchFieldException e) {
			basePath = "";
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** the page's view name: a template under WEB-INF/ */
	public String sendPage(String page) {
		return basePath + page;
	}
}
