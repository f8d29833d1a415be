// Stand-in for the Solvera platform library: how a resource plays: a sjjz_* code and its parameters (table res_mult_media_config).
package org.solvera.components.gtresource.mediaservice.entity;

public class MultMediaConfigBean {

	/** sjjz_video, sjjz_localvideo, sjjz_oldaicc, sjjz_serveraicc or sjjz_qcloud */
	private String multMediaConfigCode;

	/** a JSON object: playAddress, mediaplayAddress, coursePlayPath, playEncryptPath */
	private String multMediaConfigParameter;

	public String getMultMediaConfigCode() {
		return multMediaConfigCode;
	}

	public void setMultMediaConfigCode(String multMediaConfigCode) {
		this.multMediaConfigCode = multMediaConfigCode;
	}

	public String getMultMediaConfigParameter() {
		return multMediaConfigParameter;
	}

	public void setMultMediaConfigParameter(String multMediaConfigParameter) {
		this.multMediaConfigParameter = multMediaConfigParameter;
	}
}
