/*
 * Builds a new settings object on every call, reading the title, keywords and footer keys from the
 * one portal config section.
 */
package org.solvera.services.klxelearning.componentsext.config;

import org.solvera.core.module.config.ConfigHolder;
import org.solvera.services.klxelearning.utils.ConstantsUtils;
import org.springframework.stereotype.Component;

/**
 * 读取门户工程配置文件中的站点配置
 */
@Component("org.solvera.services.klxelearning.componentsext.config.SolutionConfig")
public class SolutionConfig {

	public ConfigParam loadConfig() {
		ConfigParam cp = new ConfigParam();
		// Each cast fails with ClassCastException if a stored value is not a string.
		cp.setWebsitetitle((String) ConfigHolder.getConfigValue(ConstantsUtils.PORTAL_CONFIG_CODE, "websitetitle"));
		cp.setWebsitekeywords((String) ConfigHolder.getConfigValue(ConstantsUtils.PORTAL_CONFIG_CODE, "websitekeywords"));
		cp.setFooterright((String) ConfigHolder.getConfigValue(ConstantsUtils.PORTAL_CONFIG_CODE, "footerright"));
		return cp;
	}
}
