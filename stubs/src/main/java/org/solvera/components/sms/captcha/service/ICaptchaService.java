// Stand-in for the Solvera platform library: the check of the captchas sent by text message.
package org.solvera.components.sms.captcha.service;

public interface ICaptchaService {

	/** true, and the captcha used up, where it is the newest unused one of the phone and type (any type where null) and not expired */
	boolean updateValidateCaptcha(String mobilePhone, String type, String captcha);
}
