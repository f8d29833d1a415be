/*
 * Checks the portal account lookups, the dictionary lists and the mobile organisation list against
 * the rows loaded by workbench.sql. The account tests register their own users.
 * findUserInfoByUserName answers flag and message for found, unknown and missing names.
 * findAccountPassWord gives the account only for the right password and only by POST. The
 * dictionary and organisation checks depend on the order and names of the script's rows.
 */
package org.solvera.services.klxelearning.web.userinfo;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;
import org.solvera.services.klxelearning.WebTestBase;

/** PortalUserInfoController, DictPortalController and mobile queryDictList, findOrgList */
@org.springframework.test.context.jdbc.Sql("/sql/workbench.sql")
public class PortalUserInfoControllerTest extends WebTestBase {

	@Test
	public void findUserInfoByUserName() throws Exception {
		String name = unique("acc");
		register(name, "pw", unique("139"));
		// The account is answered without its password field.
		mvc.perform(get("/portal/accountinfo/findUserInfoByUserName").param("userName", name))
				.andExpect(jsonPath("$.flag").value(true)).andExpect(jsonPath("$.accountInfo.userName").value(name))
				.andExpect(jsonPath("$.accountInfo.password").doesNotExist());
		mvc.perform(get("/portal/accountinfo/findUserInfoByUserName").param("userName", unique("ghost")))
				.andExpect(jsonPath("$.flag").value(false)).andExpect(jsonPath("$.message").value("相关账户信息不存在"));
		// When userName is missing, the answer is flag false with a message asking for it, not an
		// error.
		mvc.perform(get("/portal/accountinfo/findUserInfoByUserName"))
				.andExpect(jsonPath("$.flag").value(false)).andExpect(jsonPath("$.message").value("请传入用户名"));
	}

	@Test
	public void findAccountPassWordAnswersTheAccountOnlyForItsPassword() throws Exception {
		String name = unique("acp");
		register(name, "pw", unique("139"));
		// The right password gives the account with the user's id and accountState 1. A wrong one
		// gives no account key at all.
		mvc.perform(post("/portal/accountinfo/findAccountPassWord").param("account", name).param("password", "pw"))
				.andExpect(jsonPath("$.account.userId").value(userId(name))).andExpect(jsonPath("$.account.accountState").value(1));
		mvc.perform(post("/portal/accountinfo/findAccountPassWord").param("account", name).param("password", "nope"))
				.andExpect(jsonPath("$.account").doesNotExist());
		// not by GET, whose address servers and browsers keep
		mvc.perform(get("/portal/accountinfo/findAccountPassWord").param("account", name).param("password", "pw"))
				.andExpect(status().isMethodNotAllowed());
	}

	@Test
	public void dictionariesInTheirOrder() throws Exception {
		// The portal answer holds the list under the key dictCode. Index 0 is 管理, and index 1 has
		// key "2".
		mvc.perform(get("/portal/dictinfo/findDictList").param("dictCode", "skill_field"))
				.andExpect(jsonPath("$.dictCode[0].dictValue").value("管理")).andExpect(jsonPath("$.dictCode[1].dictKey").value("2"));
		// The mobile list gives 营销 at index 1, the same order as the portal list.
		mvc.perform(get("/mobile/app/1_0_0/queryDictList").param("queryDictCode", "skill_field"))
				.andExpect(jsonPath("$.resultList[1].dictValue").value("营销"));
		// An unknown dictionary code gives an empty list.
		mvc.perform(get("/portal/dictinfo/findDictList").param("dictCode", "none")).andExpect(jsonPath("$.dictCode").isEmpty());
	}

	@Test
	public void findOrgListLeavesOutTheRoot() throws Exception {
		// The JSONPath filters pick entries by organizationId. The one for root must be absent,
		// and c1 must be present with its name.
		mvc.perform(get("/mobile/app/1_0_0/findOrgList")).andExpect(jsonPath("$.resultList[?(@.organizationId == 'root')]").isEmpty())
				.andExpect(jsonPath("$.resultList[?(@.organizationId == 'c1')].organizationName").value("北京分公司"));
		// With queryParentId c1, only c1's children are listed, in the order 培训部 then 市场部.
		mvc.perform(get("/mobile/app/1_0_0/findOrgList").param("queryParentId", "c1"))
				.andExpect(jsonPath("$.resultList[0].organizationName").value("培训部"))
				.andExpect(jsonPath("$.resultList[1].organizationName").value("市场部"));
	}
}
