// Stand-in for the Solvera platform library: binds the request parameters to a new bean of a type.
package org.solvera.components.utils.reuqest;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.ServletRequestDataBinder;

public class HttpServletRequestUtils {

	public static <T> T paramToObj(HttpServletRequest request, Class<T> type) {
		T bean = BeanUtils.instantiateClass(type);
		new ServletRequestDataBinder(bean).bind(request);
		return bean;
	}
}
