/*
 * Routes each /mobile request to the first injected IDispatcherService whose support check accepts
 * the path's serviceCode and version, then copies that service's result map into the Spring model.
 * When no service matches, a JsonObject with success false and an error message goes into the
 * model instead. Both paths return the same empty string, so the outcome differs only in the model
 * contents.
 */
package org.solvera.services.klxelearning.mobile;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.core.service.IDispatcherService;
import org.solvera.core.web.json.JsonObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("org.solvera.services.klxelearning.mobile.MobileDispatcherController")
@RequestMapping("/mobile")
public class MobileDispatcherController {

	/**
	 * Every IDispatcherService bean in the context is injected here, and the loop below tries them
	 * in this list's order.
	 */
	@Autowired
	List<IDispatcherService> dispatcherServiceList;
	/**
	 * 根据serviceCode和version分发到具体的处理方法
	 * 
	 * @param version
	 * @param serviceCode
	 * @param request
	 */
	@RequestMapping(value = "/{secret}/{version}/{serviceCode}")
	public String doDispatcher(@PathVariable(value = "version") String version,
			@PathVariable(value = "serviceCode") String serviceCode,
			HttpServletRequest request, // 请求对象
			HttpServletResponse response, // 响应对象
			Model model) // 输出对象
	{
		for (IDispatcherService service : dispatcherServiceList) {
			// The first match wins and the method returns at once, so if two services accept the
			// same code and version, the later one never runs.
			if (service.support(serviceCode, version)) {
				// The result is cast to a map without a check; each entry becomes a model
				// attribute under its own key, e.g. a key total becomes the attribute total.
				Map<String, Object> result = (Map<String, Object>) service.doAction(request);
				Set<String> keySet = result.keySet();
				Iterator<String> ite = keySet.iterator();
				while (ite.hasNext()) {
					String key = ite.next();
					model.addAttribute(key, result.get(key));
				}
				return "";
			}
		}
		JsonObject result = new JsonObject();
		result.setMessage("错误的请求地址!");
		result.setSuccess(false);
		// Added without a name, so Spring derives the attribute name from the class, giving
		// jsonObject.
		model.addAttribute(result);
		return "";
	}
}
