package org.solvera.services.klxelearning;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.services.klxelearning.utils.ConstantsUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/** The real Spring configuration over an in-memory H2 database; requests go through DispatcherServlet. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:spring/applicationContext.xml")
public abstract class WebTestBase {

	/**
	 * Static, so names stay unique across every test class in the JVM. They share one cached
	 * Spring context and its database, and rows are never rolled back.
	 */
	private static final AtomicInteger COUNTER = new AtomicInteger();

	@Autowired
	protected WebApplicationContext context;

	@Autowired
	private DataSource dataSource;

	protected MockMvc mvc;

	protected JdbcTemplate jdbc;

	@Before
	public void setUpMvc() {
		// A fresh MockMvc and JdbcTemplate are built each test over the shared context, so data
		// from earlier tests is still there.
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
		jdbc = new JdbcTemplate(dataSource);
	}

	/** a name or mobile phone that no other test uses */
	protected static String unique(String prefix) {
		// The counter is padded to eight digits, so unique("ck") gives "ck00000007". Past 99999999
		// the digits grow and ids become longer.
		return prefix + String.format("%08d", COUNTER.incrementAndGet());
	}

	/** registers through /user/open/regist/regist */
	protected void register(String userName, String password, String mobilePhone) throws Exception {
		// The test fails unless the answer's isSuccess is true, so a repeated name or phone stops
		// the test here.
		mvc.perform(post("/user/open/regist/regist").param("userName", userName).param("password", password)
				.param("baseUser.name", "学员" + userName).param("baseUser.mobilePhone", mobilePhone))
				.andExpect(jsonPath("$.isSuccess").value(true));
	}

	/** the id of the user that signUp made last */
	protected String userId;

	/** registers a user of that name (password "pw"), signs in and answers the session; userId is the user's id */
	protected MockHttpSession signUp(String name) throws Exception {
		register(name, "pw", unique("139"));
		// userId is read before the sign-in and overwritten by every signUp. Helpers that use it
		// act for the last user made.
		userId = userId(name);
		return signIn(name, "pw");
	}

	/** signs in through the login route and answers the signed-in session */
	protected MockHttpSession signIn(String account, String password) throws Exception {
		// Each sign-in gets a new session. The login route stores the user in it, where userOf
		// reads it.
		MockHttpSession session = new MockHttpSession();
		mvc.perform(post("/login").session(session).param("account", account).param("password", password))
				.andExpect(jsonPath("$.success").value(true));
		return session;
	}

	protected String userId(String userName) {
		return jdbc.queryForObject("SELECT u.user_id FROM ui_base_user u JOIN ui_account a ON a.account_id = u.account_id"
				+ " WHERE a.user_name = ?", String.class, userName);
	}

	/** a safety key (bskeyid) issued to the session */
	protected String safetyKey(MockHttpSession session) throws Exception {
		// The key is read from the model, not the body. Without a ModelAndView, getModel throws
		// NullPointerException.
		return (String) mvc.perform(get("/safetykey/getKey").session(session)).andReturn().getModelAndView().getModel().get("bskeyid");
	}

	/** the captcha that the SMS gateway stand-in stored for the phone last */
	protected String lastSmsCaptcha(String mobilePhone) {
		// This takes the newest captcha. queryForObject throws if the phone has none.
		return jdbc.queryForObject("SELECT captcha FROM sms_captcha WHERE mobile_phone = ? ORDER BY create_time DESC LIMIT 1",
				String.class, mobilePhone);
	}

	/** turns portal_user_is_bde on or off */
	@SuppressWarnings("unchecked")
	protected static void bde(boolean on) throws Exception {
		// The read's result is unused. It runs before MODULES is taken, so the portal entry is
		// there to change.
		ConfigHolder.getConfigValue(ConstantsUtils.PORTAL_CONFIG_CODE, ConstantsUtils.PORTAL_USER_IS_BDE);
		Field modules = ConfigHolder.class.getDeclaredField("MODULES");
		modules.setAccessible(true);
		Properties config = ((Map<String, Properties>) modules.get(null)).get(ConstantsUtils.PORTAL_CONFIG_CODE);
		// This changes the shared Properties in place, so the setting holds for later tests until
		// bde is called again.
		config.setProperty(ConstantsUtils.PORTAL_USER_IS_BDE, String.valueOf(on));
	}
}
