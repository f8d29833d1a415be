// Stand-in for the Solvera platform library: resolves @ModelQuery parameters, bound from the request and added to the model.
package org.solvera.core.web.annotation;

import org.springframework.beans.BeanUtils;
import org.springframework.core.MethodParameter;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.bind.ServletRequestDataBinder;

public class ModelQueryArgumentResolver implements HandlerMethodArgumentResolver {

	@Override
	public boolean supportsParameter(MethodParameter parameter) {
		return parameter.hasParameterAnnotation(ModelQuery.class);
	}

	@Override
	public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
			NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
		String name = parameter.getParameterAnnotation(ModelQuery.class).value();
		Object query = BeanUtils.instantiateClass(parameter.getParameterType());
		WebDataBinder binder = binderFactory.createBinder(webRequest, query, name);
		((ServletRequestDataBinder) binder).bind(webRequest.getNativeRequest(javax.servlet.ServletRequest.class));
		mavContainer.addAttribute(name, query);
		return query;
	}
}
