// Stand-in for the Solvera platform library: the sizes a picture service keeps of a picture.
package org.solvera.components.mediaservices.serviceconfig.bean;

public class ImageServiceBean extends MediaServiceBean {

	/** the original size */
	public static final String YT_CODE = "yt";

	/** large */
	public static final String DT_CODE = "dt";

	/** medium */
	public static final String ZT_CODE = "zt";

	/** small */
	public static final String XT_CODE = "xt";
}
