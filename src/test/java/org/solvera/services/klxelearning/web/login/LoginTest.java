/*
 * Signs users in through the base class's helpers and checks what ends up in the HTTP session. For
 * portal users that is the user and its organization fields. For workbench administrators it is
 * the SwbAuthUser, its resource groups and its organization scope. User, role and organization
 * links are inserted by SQL, and the @Sql annotation runs /sql/workbench.sql for each test. The
 * organizations d1, d2 and c1 and the role r1 are used without being inserted in these tests.
 */
package org.solvera.services.klxelearning.web.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Map;

import org.junit.Test;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.services.klxelearning.WebTestBase;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.jdbc.Sql;

/** Sign-in with DefaultLoginSuccessAction, SWBLoginController with SwbLoginExpandService, sign-out */
@Sql("/sql/workbench.sql")
public class LoginTest extends WebTestBase {

	@Test
	public void signInKeepsTheUserAndItsOrganizationInTheSession() throws Exception {
		String name = unique("login");
		register(name, "pw", unique("139"));
		String userId = userId(name);
		// Linking the user to d1 is what fills extendAccountInfo on the next request.
		jdbc.update("INSERT INTO org_user VALUES (?, 'd1', ?)", name, userId);
		MockHttpSession session = signIn(name, "pw");
		// extendAccountInfo holds d1's code root.c1.d1 and its ancestors root.c1 and root, as a
		// comma list with a trailing comma. isUserAdmin is absent for a user without a swb_user
		// row.
		mvc.perform(get("/portal/open/getCurrentUser").session(session)).andExpect(jsonPath("$.isLogin").value(true))
				.andExpect(jsonPath("$.user.entityID").value(userId)).andExpect(jsonPath("$.user.userName").value(name))
				.andExpect(jsonPath("$.user.extendAccountInfo.organizationId").value("d1"))
				.andExpect(jsonPath("$.user.extendAccountInfo.orgCode").value("root.c1.d1"))
				.andExpect(jsonPath("$.user.extendAccountInfo.organizationName").value("培训部"))
				.andExpect(jsonPath("$.user.extendAccountInfo.otherParOrgCode").value("root.c1,root,"))
				.andExpect(jsonPath("$.user.extendAccountInfo.isUserAdmin").doesNotExist());
		mvc.perform(get("/user/userinfo/findUserInfo").session(session)).andExpect(jsonPath("$.userInfo.optName").value("培训部"));
		// After /logout, a request without the session reports isLogin false.
		mvc.perform(get("/logout").session(session));
		mvc.perform(get("/portal/open/getCurrentUser")).andExpect(jsonPath("$.isLogin").value(false));
	}

	@Test
	public void anAdministratorWithRolesSignsInToTheWorkbench() throws Exception {
		String name = unique("swb");
		register(name, "pw", unique("139"));
		String userId = userId(name);
		// The swb_user row, role r1, link to d2 and scope c1 make the user a workbench
		// administrator. At sign-in isUserAdmin is already stored as the string true in the
		// session's AuthenticatedUserImpl.
		jdbc.update("INSERT INTO swb_user (swb_user_id, user_name, display_name, active_state) VALUES (?, ?, '讲师甲', 1)", userId, name);
		jdbc.update("INSERT INTO auth_user_role VALUES (?, 'r1')", userId);
		jdbc.update("INSERT INTO org_user VALUES (?, 'd2', ?)", name, userId);
		jdbc.update("INSERT INTO org_scope VALUES (?, ?, 'c1', 1)", name, userId);
		MockHttpSession session = signIn(name, "pw");
		assertEquals("true", ((AuthenticatedUserImpl) session.getAttribute("LOGIN_PLUGIN_SESSION_NAME")).getExtendAccountInfo().get("isUserAdmin"));

		// with roles the answer holds their resource codes beside the result
		mvc.perform(post("/user/swblogin/login").session(session)).andExpect(jsonPath("$.jsonObject.success").value(true))
				.andExpect(jsonPath("$.jsonObject.data.displayName").value("讲师甲"))
				.andExpect(jsonPath("$.jsonObject.data.startpath").value("http://localhost:80/portal/index"))
				.andExpect(jsonPath("$.SWB_USER_ROLES_KEY").value("course_manage"));
		// The workbench login stores the SwbAuthUser with its organization codes in the session.
		// It also stores a resource-group map keyed by group, here only course, and the org scope
		// root.c1 derived from the org_scope row for c1.
		SwbAuthUser swbUser = (SwbAuthUser) session.getAttribute("_$CURRENT_SWB_USER$_");
		assertEquals("d2", swbUser.getExpandMap().get("organizationId"));
		assertEquals("root.c1.d2", swbUser.getExpandMap().get("orgCode"));
		assertEquals("root.c1", swbUser.getExpandMap().get("parOrgCode"));
		assertEquals("[course]", ((Map<?, ?>) session.getAttribute("_$CURRENT_SWB_USER_RES_GROUP$_")).keySet().toString());
		assertEquals("root.c1", session.getAttribute("_$CURRENT_ORG_SCOPE$_"));
		// The mobile endpoint sees the same session as signed in.
		mvc.perform(get("/mobile/app/1_0_0/findUserIsLogin").session(session)).andExpect(jsonPath("$.result").value(true));
	}

	@Test
	public void anAdministratorOfAnOrganizationWithNoCompanyAboveSignsInToTheWorkbench() throws Exception {
		String name = unique("swb");
		MockHttpSession session = signUp(name);
		// userId here is the inherited field, not the userId(name) lookup used in the tests above.
		jdbc.update("INSERT INTO swb_user (swb_user_id, user_name, active_state) VALUES (?, ?, 1)", userId, name);
		// The organization has NULL where the other rows have a parent. The expanded orgCode is
		// therefore its own code, which equals name.
		jdbc.update("INSERT INTO org_organization VALUES (?, '独立部门', NULL, ?, 'department', 3)", name, name);
		jdbc.update("INSERT INTO org_user VALUES (?, ?, ?)", name, name, userId);
		// Without roles, success sits at the top level of the answer rather than under jsonObject.
		mvc.perform(post("/user/swblogin/login").session(session)).andExpect(jsonPath("$.success").value(true));
		assertEquals(name, ((SwbAuthUser) session.getAttribute("_$CURRENT_SWB_USER$_")).getExpandMap().get("orgCode"));
	}

	@Test
	public void theWorkbenchRefusesAUserWhoIsNoActiveAdministrator() throws Exception {
		String name = unique("plain");
		MockHttpSession session = signUp(name);
		// A user with no swb_user row gets the user-does-not-exist message.
		mvc.perform(post("/user/swblogin/login").session(session)).andExpect(jsonPath("$.success").value(false))
				.andExpect(jsonPath("$.message").value("该用户不存在！"));
		// active_state 2 is refused as well, and no SwbAuthUser is left in the session.
		jdbc.update("INSERT INTO swb_user (swb_user_id, user_name, active_state) VALUES (?, ?, 2)", userId, name);
		mvc.perform(post("/user/swblogin/login").session(session)).andExpect(jsonPath("$.success").value(false));
		assertNull(session.getAttribute("_$CURRENT_SWB_USER$_"));
		// the built-in super administrator sees all organizations
		MockHttpSession admin = signIn("admin", "admin");
		mvc.perform(post("/user/swblogin/login").session(admin)).andExpect(jsonPath("$.success").value(true));
		// The admin account's org scope is the root code.
		assertEquals("root", admin.getAttribute("_$CURRENT_ORG_SCOPE$_"));
	}
}
