// Stand-in for the Solvera platform library: the server and media parts of a resource's play address.
package org.solvera.components.gtresource.utils;

import java.util.Map;

import org.solvera.components.gtresource.resource.bean.PlayPathBean;
import org.solvera.components.gtresource.resource.bean.ResourceInfoDto;

public class PlayAddressUtils {

	/** a video on the media server at parameter playAddress */
	public static void findVideoPlayAddress(ResourceInfoDto resource, PlayPathBean playPath, Map<String, String> paraMap) {
		playPath.setServerPath(paraMap.get("playAddress"));
		playPath.setMediaPath(resource.getResourceLocation());
	}

	/** an AICC package played by the player at parameter coursePlayPath */
	public static void findAiccPlayAddress(ResourceInfoDto resource, PlayPathBean playPath, Map<String, String> paraMap) {
		playPath.setServerPath(paraMap.get("coursePlayPath"));
		playPath.setMediaPath(resource.getResourceLocation());
	}

	/** a video in Tencent's cloud: the stand-in plays it from parameter playAddress as any other */
	public static void findQCloudPlayAddress(ResourceInfoDto resource, PlayPathBean playPath, Map<String, String> paraMap) {
		findVideoPlayAddress(resource, playPath, paraMap);
	}
}
