// Stand-in for the Solvera platform library: renders the model of a handler that answers "" or nothing (void) as JSON.
package org.solvera.core.web.view;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.core.Conventions;
import org.springframework.core.Ordered;
import org.springframework.web.servlet.RequestToViewNameTranslator;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.ViewResolver;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;

import com.fasterxml.jackson.databind.SerializationFeature;

public class JsonView extends MappingJackson2JsonView implements ViewResolver, RequestToViewNameTranslator, Ordered {

	public JsonView() {
		getObjectMapper().disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
				.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
		setUpdateContentLength(true);
	}

	/** through the writer, after what a handler may have written itself (an upload's script for its frame) */
	@Override
	protected void writeToResponse(HttpServletResponse response, ByteArrayOutputStream json) throws IOException {
		response.getWriter().write(json.toString(StandardCharsets.UTF_8.name()));
	}

	@Override
	public View resolveViewName(String viewName, Locale locale) {
		return viewName.isEmpty() ? this : null;
	}

	/** a handler that returns void is answered as JSON too (bean name viewNameTranslator) */
	@Override
	public String getViewName(HttpServletRequest request) {
		return "";
	}

	@Override
	public int getOrder() {
		return 0;
	}

	/** a single value added without a name (model.addAttribute(value)) is the answer itself */
	@Override
	protected Object filterModel(Map<String, Object> model) {
		Object value = super.filterModel(model);
		if (value instanceof Map && ((Map<?, ?>) value).size() == 1) {
			Map.Entry<?, ?> entry = ((Map<?, ?>) value).entrySet().iterator().next();
			Object single = entry.getValue();
			if (single != null && !(single instanceof Collection && ((Collection<?>) single).isEmpty())
					&& entry.getKey().equals(Conventions.getVariableName(single))) {
				return single;
			}
		}
		return value;
	}
}
