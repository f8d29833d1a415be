// Stand-in for the Solvera platform library: the check of the captchas stored in sms_captcha.
package org.solvera.components.sms.captcha.service.impl;

import java.util.Date;
import java.util.Map;

import org.solvera.components.sms.captcha.service.ICaptchaService;
import org.solvera.components.sms.dao.ISmsDao;
import org.solvera.core.module.config.ConfigHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.sms.captcha.service.impl.CaptchaServiceImpl")
public class CaptchaServiceImpl implements ICaptchaService {

	@Autowired
	private ISmsDao smsDao;

	@Override
	public boolean updateValidateCaptcha(String mobilePhone, String type, String captcha) {
		Map<String, Object> last = smsDao.findLastCaptcha(mobilePhone, type);
		if (last == null || captcha == null || !captcha.equals(last.get("captcha"))
				|| ((Number) last.get("validate_state")).intValue() != 0) {
			return false;
		}
		long minutes = Long.parseLong((String) ConfigHolder.getConfigValue(
				"org.solvera.components.sms.send.service.impl", "captcha_valid_minutes"));
		if (new Date().getTime() - ((Date) last.get("create_time")).getTime() > minutes * 60 * 1000) {
			return false;
		}
		smsDao.validateCaptcha((String) last.get("captcha_id"));
		return true;
	}
}
