// Stand-in for the Solvera platform library: hands out the WeChat official account API (itself a stand-in, GtWxMpService).
package org.solvera.components.weixin.mp.access.service;

public interface IGtWxMpServiceFactory {

	GtWxMpService getWxMpService();
}
