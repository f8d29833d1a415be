/*
 * Holds the portal page's site title, keywords and footer text as plain mutable strings, filled by
 * a loader and then read back through getters.
 */
package org.solvera.services.klxelearning.componentsext.config;

/**
 * 门户页面的站点配置：标题、关键字、页脚版权信息
 */
public class ConfigParam {

	private String websitetitle;

	private String websitekeywords;

	/**
	 * Stays null until set, since no default is supplied here.
	 */
	private String footerright;

	public String getWebsitetitle() {
		return websitetitle;
	}

	public void setWebsitetitle(String websitetitle) {
		this.websitetitle = websitetitle;
	}

	public String getWebsitekeywords() {
		return websitekeywords;
	}

	public void setWebsitekeywords(String websitekeywords) {
		this.websitekeywords = websitekeywords;
	}

	public String getFooterright() {
		return footerright;
	}

	public void setFooterright(String footerright) {
		this.footerright = footerright;
	}
}
