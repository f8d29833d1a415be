/*
 * Checks that findResourceByUser lists only the resources the signed-in user has played. Two
 * resources are made through ResourceTestBase.resource, but only one is played, through
 * /user/courseresource/palyresource. The list must then hold exactly that one.
 */
package org.solvera.services.klxelearning.web.usercenter.resource;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.solvera.services.klxelearning.web.resource.ResourceTestBase;
import org.springframework.mock.web.MockHttpSession;

/** /user/resource: the resources the signed-in user played */
public class UserResourceControllerTest extends ResourceTestBase {

	@Test
	public void resourcesThatTheUserPlayed() throws Exception {
		String name = unique("ur");
		MockHttpSession session = signUp(name);
		String played = resource(1, null, null, 0);
		resource(1, null, null, 0);
		// Playing is what links the resource to the user. The second resource is never played,
		// which is why totalCount is 1.
		mvc.perform(get("/user/courseresource/palyresource").session(session).param("resourceId", played));
		mvc.perform(get("/user/resource/findResourceByUser").session(session)).andExpect(jsonPath("$.totalCount").value(1))
				.andExpect(jsonPath("$.resultList[0].resourceId").value(played));
	}
}
