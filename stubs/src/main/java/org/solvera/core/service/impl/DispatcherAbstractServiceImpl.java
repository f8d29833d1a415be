// Stand-in for the Solvera platform library: base of the mobile services, renames result properties by getPropertyNamingStrategy().
package org.solvera.core.service.impl;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.core.service.IDispatcherService;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ObjectNode;

public abstract class DispatcherAbstractServiceImpl implements IDispatcherService {

	private static final ObjectMapper MAPPER = new ObjectMapper()
			.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
			.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

	protected abstract Object doProcess(HttpServletRequest request);

	/** the name the mobile client reads to the result's property that is answered under it; null keeps the names */
	public Map<String, String> getPropertyNamingStrategy() {
		return null;
	}

	@Override
	public boolean support(String serviceCode, String version) {
		return getServiceCode().equals(serviceCode) && getVersion().equals(version);
	}

	@Override
	public Object doAction(HttpServletRequest request) {
		JsonNode tree = MAPPER.valueToTree(doProcess(request));
		Map<String, String> naming = getPropertyNamingStrategy();
		if (naming != null) {
			Map<String, String> byProperty = new LinkedHashMap<String, String>();
			for (Map.Entry<String, String> entry : naming.entrySet()) {
				byProperty.putIfAbsent(entry.getValue(), entry.getKey());
			}
			rename(tree, byProperty);
		}
		if (tree == null || tree.isNull()) {
			return new LinkedHashMap<String, Object>();
		}
		if (!tree.isObject()) {
			// a list is answered under resultList, as a query's page is; a single value under result
			tree = MAPPER.createObjectNode().set(tree.isArray() ? "resultList" : "result", tree);
		}
		return MAPPER.convertValue(tree, LinkedHashMap.class);
	}

	/** renames each property that is a key of byProperty to its value, at every depth */
	private static void rename(JsonNode node, Map<String, String> byProperty) {
		if (node == null) {
			return;
		}
		if (node.isObject()) {
			ObjectNode object = (ObjectNode) node;
			Map<String, JsonNode> renamed = new LinkedHashMap<String, JsonNode>();
			for (Iterator<Map.Entry<String, JsonNode>> it = object.fields(); it.hasNext();) {
				Map.Entry<String, JsonNode> field = it.next();
				rename(field.getValue(), byProperty);
				String name = byProperty.get(field.getKey());
				renamed.put(name != null ? name : field.getKey(), field.getValue());
			}
			object.removeAll();
			object.setAll(renamed);
		} else if (node.isArray()) {
			for (JsonNode element : node) {
				rename(element, byProperty);
			}
		}
	}
}
