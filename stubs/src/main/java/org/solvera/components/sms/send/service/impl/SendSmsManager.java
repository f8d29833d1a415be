// Stand-in for the Solvera platform library and the SMS gateway: messages are stored in sms_message and logged, never sent.
package org.solvera.components.sms.send.service.impl;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.components.sms.dao.ISmsDao;
import org.solvera.components.sms.send.service.ISendSms;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.sms.send.service.impl.SendSmsManager")
public class SendSmsManager implements ISendSms {

	private static final String MODULE_CODE = "org.solvera.components.sms.send.service.impl";

	private static final Log LOG = LogFactory.getLog(SendSmsManager.class);

	private final SecureRandom random = new SecureRandom();

	@Autowired
	private ISmsDao smsDao;

	@Override
	public String generateCaptcha(String mobilePhone, String type) {
		if (!PropertyUtil.objectNotEmpty(mobilePhone)) {
			return "-1";
		}
		String captcha = String.format("%06d", random.nextInt(1000000));
		smsDao.addCaptcha(newId(), mobilePhone, type, captcha, new Date());
		return captcha;
	}

	@Override
	public boolean addSMS(String mobilePhone, String type, Map<String, Object> paraMap) {
		if (!PropertyUtil.objectNotEmpty(mobilePhone)) {
			return false;
		}
		String content = (String) ConfigHolder.getConfigValue(MODULE_CODE, "sms_template");
		for (Map.Entry<String, Object> para : paraMap.entrySet()) {
			content = content.replace("{" + para.getKey() + "}", String.valueOf(para.getValue()));
		}
		smsDao.addMessage(newId(), mobilePhone, type, content, new Date());
		LOG.info("SMS to " + mobilePhone + ": " + content);
		return true;
	}

	@Override
	public Integer saveCaptcha(String mobilePhone, String type) {
		String captcha = generateCaptcha(mobilePhone, type);
		if ("-1".equals(captcha)) {
			return 0;
		}
		Map<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("code", captcha);
		paraMap.put("product", ConfigHolder.getConfigValue(MODULE_CODE, "product_name"));
		return addSMS(mobilePhone, type, paraMap) ? 1 : 0;
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
