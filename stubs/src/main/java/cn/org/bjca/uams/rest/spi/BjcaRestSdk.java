// Stand-in for the BJCA "一证通" certificate sign-on SDK: answers the users of the tokens in table bjca_token instead of asking BJCA's server.
package cn.org.bjca.uams.rest.spi;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.solvera.utils.SpringBeanUtils;
import org.springframework.jdbc.core.JdbcTemplate;

public class BjcaRestSdk {

	private static final BjcaRestSdk INSTANCE = new BjcaRestSdk();

	public static BjcaRestSdk getInstance() {
		return INSTANCE;
	}

	/** status "0" for a usable http(s) address of the sign-on server, else status "1" and a message */
	public Map setServerUrl(String url) {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			URI uri = new URI(url);
			if (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && uri.getHost() != null) {
				result.put("status", "0");
				return result;
			}
		} catch (URISyntaxException e) {
			// answered below
		}
		result.put("status", "1");
		result.put("message", "invalid server url: " + url);
		return result;
	}

	/** status "0" with uid, cn, uniqueid (the ID card number) and extproperties of an issued token, else status "2" */
	public Map getAllUserAttributes(String tokenId, String random) {
		Map<String, Object> result = new HashMap<String, Object>();
		List<Map<String, Object>> rows = new JdbcTemplate(SpringBeanUtils.getBean(DataSource.class))
				.queryForList("SELECT * FROM bjca_token WHERE token_id = ?", tokenId);
		if (rows.isEmpty()) {
			result.put("status", "2");
			result.put("message", "invalid token");
			return result;
		}
		Map<String, Object> row = rows.get(0);
		Map<String, Object> ext = new HashMap<String, Object>();
		ext.put("ORG_CODE", row.get("org_code"));
		ext.put("LEGAL_PERSON", row.get("legal_person"));
		result.put("status", "0");
		result.put("uid", row.get("uid"));
		result.put("cn", row.get("cn"));
		result.put("uniqueid", row.get("uniqueid"));
		result.put("extproperties", ext);
		return result;
	}
}
