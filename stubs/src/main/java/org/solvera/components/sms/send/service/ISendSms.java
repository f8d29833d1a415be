// Stand-in for the Solvera platform library: text messages to mobile phones, and the captchas they carry.
package org.solvera.components.sms.send.service;

import java.util.Map;

public interface ISendSms {

	/** makes and stores a new captcha for a phone and message type; "-1" where none can be made */
	String generateCaptcha(String mobilePhone, String type);

	/** sends a message of a type, its template filled from paraMap; whether it was sent */
	boolean addSMS(String mobilePhone, String type, Map<String, Object> paraMap);

	/** makes a captcha and sends it to the phone: 1 where it was sent, 0 where not */
	Integer saveCaptcha(String mobilePhone, String type);
}
