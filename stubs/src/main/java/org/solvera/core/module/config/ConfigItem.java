// Stand-in for the Solvera platform library: one setting of a module, its key and value.
package org.solvera.core.module.config;

public class ConfigItem {

	private String moduleCode;

	private String configKey;

	private String configValue;

	public ConfigItem(String moduleCode, String configKey, String configValue) {
		this.moduleCode = moduleCode;
		this.configKey = configKey;
		this.configValue = configValue;
	}

	public String getModuleCode() {
		return moduleCode;
	}

	public String getConfigKey() {
		return configKey;
	}

	public String getConfigValue() {
		return configValue;
	}
}
