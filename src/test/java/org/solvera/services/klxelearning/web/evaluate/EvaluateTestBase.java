package org.solvera.services.klxelearning.web.evaluate;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Properties;

import org.solvera.core.module.config.ConfigHolder;
import org.solvera.services.klxelearning.WebTestBase;
import org.solvera.services.klxelearning.utils.ConstantsUtils;
import org.springframework.mock.web.MockHttpSession;

/** evaluation items by SQL, users signed in through the program's routes, the masking setting */
public abstract class EvaluateTestBase extends WebTestBase {

	/** a back-office evaluation item under the code */
	protected String item(String code, String name) {
		return item(unique("ev"), code, name);
	}

	protected String item(String id, String code, String name) {
		jdbc.update("INSERT INTO ev_evaluate_config VALUES (?, ?, ?, 5)", id, code, name);
		return id;
	}

	/** a registered user (name 学员 + user name), signed in */
	protected MockHttpSession user(String userName) throws Exception {
		register(userName, "pw", unique("137"));
		return signIn(userName, "pw");
	}

	/** turns portal_user_is_bde on or off */
	@SuppressWarnings("unchecked")
	protected static void bde(boolean on) throws Exception {
		ConfigHolder.getConfigValue(ConstantsUtils.PORTAL_CONFIG_CODE, ConstantsUtils.PORTAL_USER_IS_BDE);
		Field modules = ConfigHolder.class.getDeclaredField("MODULES");
		modules.setAccessible(true);
		Properties config = ((Map<String, Properties>) modules.get(null)).get(ConstantsUtils.PORTAL_CONFIG_CODE);
		config.setProperty(ConstantsUtils.PORTAL_USER_IS_BDE, String.valueOf(on));
	}
}
