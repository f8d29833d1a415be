// Stand-in for the Solvera platform library: module settings, read from config/<moduleCode>.properties on the class path.
package org.solvera.core.module.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigHolder {

	private static final Map<String, Properties> MODULES = new ConcurrentHashMap<String, Properties>();

	/** the setting, or null where the module has no such key */
	public static ConfigItem getConfig(String moduleCode, String configKey) {
		String value = module(moduleCode).getProperty(configKey);
		return value == null ? null : new ConfigItem(moduleCode, configKey, value);
	}

	public static Object getConfigValue(String moduleCode, String configKey) {
		return module(moduleCode).getProperty(configKey);
	}

	private static Properties module(String moduleCode) {
		return MODULES.computeIfAbsent(moduleCode, code -> {
			Properties properties = new Properties();
			InputStream in = ConfigHolder.class.getResourceAsStream("/config/" + code + ".properties");
			if (in != null) {
				try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
					properties.load(reader);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
			return properties;
		});
	}
}
